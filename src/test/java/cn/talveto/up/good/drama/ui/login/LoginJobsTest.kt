/*
 * Drives LoginActivity under Robolectric against the server that BackendRule runs, checking three
 * things: an SMS login and a WeChat login each end logged in with the matching user source, and a
 * picked city reaches outgoing request headers. submitPhone is the shared tail of both logins. It
 * reads back the code the server issued for the phone, so it needs an activity that is already set
 * up. In the WeChat case the screen must also have set mNeedSubmitWx first.
 */
package cn.talveto.up.good.drama.ui.login

import android.app.AlertDialog
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.config.manager.AccountManager
import app.network.HeaderInterceptor
import app.network.HeaderKeys
import base.app.AppContextProvider
import cn.common.lib.service.LocationService
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Rule
import testsupport.BackendRule
import testsupport.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Login by SMS and by WeChat from the login screen, and a city pick, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppContextProvider::class)
class LoginJobsTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * A getter, not a stored value, so every read goes through the rule's current server.
     */
    private val server get() = backend.server
    private val phone = "13800002222"


    /** Types the phone, asks for a code, types what the phone got, agrees and submits. */
    private fun submitPhone(activity: LoginActivity) {
        activity.findViewById<EditText>(R.id.et_phone).setText(phone)
        activity.findViewById<TextView>(R.id.tv_get_code).performClick()
        // The code comes back over the network, so this waits until the server has one recorded
        // for this phone; the next line reads that same code.
        awaitMain { server.smsCode(phone) != null }
        activity.findViewById<EditText>(R.id.et_code).setText(server.smsCode(phone))
        activity.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        activity.findViewById<TextView>(R.id.btn_login).performClick()
        // Submitting ends by finishing the activity, so isFinishing marks the end of the login
        // step.
        awaitMain { activity.isFinishing }
    }

    @Test
    fun smsLoginFromTheLoginScreen() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Submitting with only the agreement ticked and no phone typed must not log anyone in,
        // which the assertion below checks before the real submission.
        activity.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        activity.findViewById<TextView>(R.id.btn_login).performClick()
        assertFalse(AccountManager.isLoggedIn())
        submitPhone(activity)
        assertTrue(AccountManager.isLoggedIn())
        assertEquals("sms", AccountManager.getCachedUser()!!.source)
    }

    @Test
    fun aWeChatReplyDeliveredToWXEntryActivityLogsIn() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        // Pressing the WeChat button makes the view model keep the state it sends with the auth
        // request; the reply below must carry it back.
        activity.findViewById<TextView>(R.id.tv_wx_login).performClick()
        // WeChat answers with the state of the request it got
        val state = activity.mViewModel.javaClass.getDeclaredField("wxState").apply { isAccessible = true }
            .get(activity.mViewModel) as String
        // The reply is built the way the WeChat SDK carries it: a SendAuth.Resp written into a
        // bundle, plus the token key marking it as a message.
        val bundle = Bundle()
        SendAuth.Resp().apply { errCode = 0; code = "wx-code-1"; this.state = state }.toBundle(bundle)
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        // send starts an activity in the app's own package; Robolectric records that intent
        // instead of running it, so the next line takes it and WXEntryActivity is created with it
        // by hand.
        MMessageActV2.send(activity, MMessageActV2.Args().apply { targetPkgName = activity.packageName; this.bundle = bundle })
        val reply = shadowOf(activity.application).nextStartedActivity
        Robolectric.buildActivity(WXEntryActivity::class.java, reply).create()
        // The login screen sets mNeedSubmitWx once it has the WeChat code, and the same phone and
        // SMS step then completes the login with source wechat.
        awaitMain { activity.mNeedSubmitWx }
        submitPhone(activity)
        assertTrue(AccountManager.isLoggedIn())
        assertEquals("wechat", AccountManager.getCachedUser()!!.source)
    }

    @Test
    fun aCityPickReachesTheRequestHeaders() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // selectCity opens a list dialog; index 2 is the third row, and the assertion below
        // expects that pick to be sent as city id 3.
        LocationService.selectCity(activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog).clickOnItem(2)
        var city = ""
        // HeaderInterceptor comes first, so the capturing interceptor sees the request with
        // headers already set; the !! fails the test if the city header is missing.
        val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor())
            .addInterceptor { chain -> city = chain.request().header(HeaderKeys.cityIdHeader)!!; chain.proceed(chain.request()) }
            .build()
        // Only the request headers matter, so the response is closed unread.
        client.newCall(Request.Builder().url(server.baseUrl() + "api/v2/init").build()).execute().close()
        assertEquals("3", city)
    }
}
