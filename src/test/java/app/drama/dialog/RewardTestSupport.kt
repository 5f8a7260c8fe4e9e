/*
 * Builds the shared setup for the reward tests: a BackendServer on its default port, a user logged
 * in through the server's SMS flow, and a HostActivity screen to show dialogs on. The init blocks
 * and property initializers run in declaration order: cancel earlier tests' requests, start the
 * server, request and submit the SMS code, save the login, then build the screen, so the token
 * exists before the screen starts. call sends every request with the saved token; idle and
 * waitUntil drive the main looper; close must run after each test.
 */
package app.drama.dialog

import android.app.Dialog
import android.os.Looper
import app.auth.model.LoginResponse
import app.config.manager.AccountManager
import app.main.base.BaseTrackedActivity
import backend.BackendServer
import cn.talveto.up.good.drama.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A screen of the app to open the dialogs on. */
class HostActivity : BaseTrackedActivity() {
    override fun getLayoutId() = R.layout.activity_withdrawals_recode
    override fun getPageName() = "host"
}

/** The backend stand-in at the app's host, a logged-in user and a screen, as the reward jobs need. */
class RewardSession(phone: String = "13800000001") {
    init {
        // Runs before server is created, since Kotlin runs init blocks and property initializers
        // top to bottom.
        testsupport.cancelEarlierTestsRequests()
    }

    /**
     * The port is fixed, so only one session can be open at a time and close must stop it.
     */
    val server: BackendServer = BackendServer.start(BackendServer.DEFAULT_PORT)
    private val controller: ActivityController<HostActivity>
    val host: HostActivity

    init {
        call("api/sms?phone=$phone")
        // The SMS code is taken from the server rather than a message, and the login's data object
        // is saved as the account.
        val data = call("api/login?phone=$phone&sms_code=${server.smsCode(phone)}")["data"]
        AccountManager.saveLogin(Gson().fromJson(data, LoginResponse::class.java))
        controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        host = controller.get()
    }

    /**
     * POSTs an empty body by default and GETs when get is true; the response is closed by use
     * after its body is parsed as a JSON object, and the !! fails on a missing body.
     */
    fun call(path: String, get: Boolean = false): JsonObject {
        val url = Request.Builder().url(server.baseUrl() + path)
        val request = (if (get) url.get() else url.post(ByteArray(0).toRequestBody()))
            .header("X-Access-Token", AccountManager.getToken()).build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** The wallet as the server keeps it. */
    fun wallet(): JsonObject = call("api/gold_balance", get = true)["data"].asJsonObject

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds; the requests run on other threads meanwhile. */
    fun waitUntil(what: String, done: () -> Boolean) {
        // A real-time limit of 15 s; each round idles the looper, checks done, then sleeps 20 ms
        // so network threads can move on, and check throws IllegalStateException naming what was
        // awaited.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * Null when no dialog was shown or the latest one is already dismissed.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Runs what the test's screens left queued (layout passes) while their application is still up,
     * then destroys the screen, so its keyboard-fitting layout listener goes with it.
     */
    fun close() {
        idle()
        controller.pause().stop().destroy()
        idle()
        // The server is stopped only after the screen and any leftover windows are gone.
        testsupport.closeLeftWindows()
        server.stop()
    }
}
