package testsupport

import app.config.manager.AccountManager
import android.content.ComponentName
import android.view.View
import android.view.WindowManagerGlobal
import app.config.manager.WithdrawalsConfigManager
import backend.BackendServer
import common.coroutine.AppScope
import kotlinx.coroutines.cancelChildren
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Cancels the app-wide requests that earlier tests left running (AppScope outlives each test's
 * application): answered by this test's server, the one sent with that test's token, or none, would
 * reset this test's login as "log in again". A withdrawal refresh cut short leaves its busy flag set.
 * The push SDK's service connection logs the component name that it is given, and Robolectric
 * gives none unless one is set (seen as a crash when a slow run reached that connection).
 */
fun cancelEarlierTestsRequests() {
    RuntimeEnvironment.getApplication().let { shadowOf(it).setComponentNameAndServiceForBindService(ComponentName(it, "push"), null) }
    AppScope.coroutineContext.cancelChildren()
    WithdrawalsConfigManager::class.java.getDeclaredField("refreshing").apply { isAccessible = true }.setBoolean(null, false)
    closeLeftWindows()
}

/**
 * Removes the windows that tests' screens left open. Robolectric never destroys an activity that a
 * test builds and leaves: still resumed, it takes LiveEventBus events that come late and lays out in
 * the next test's set-up, where ImmersionBar's keyboard listener finds no application.
 */
@Suppress("UNCHECKED_CAST")
fun closeLeftWindows() {
    val windows = WindowManagerGlobal.getInstance()
    val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(windows) as List<View>
    views.toList().forEach { windows.removeView(it, true) }
}

/** Runs the backend stand-in at the app's host for each test, starting logged out. */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        cancelEarlierTestsRequests()
        server = BackendServer.start(BackendServer.DEFAULT_PORT)
        AccountManager.clearLoginState()
    }

    override fun after() {
        closeLeftWindows()
        server.stop()
    }
}
