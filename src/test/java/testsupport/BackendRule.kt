package testsupport

import app.config.manager.AccountManager
import backend.BackendServer
import org.junit.rules.ExternalResource

/** Runs the backend stand-in at the app's host for each test, starting logged out. */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = BackendServer.start(BackendServer.DEFAULT_PORT)
        AccountManager.clearLoginState()
    }

    override fun after() = server.stop()
}
