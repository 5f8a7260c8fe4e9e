/*
 * Opens WebViewActivity, and in the last test WebTabFragment, on pages served by BackendRule's
 * server. It plays the page's side by calling the registered JavaScript interfaces and the web
 * view's clients directly. Each test reads the effect back through Robolectric: the last loaded
 * URL, the last evaluated script, the next started activity, the latest dialog or the views. web
 * digs the platform WebView out of the X5 view in webview_container, and bridge and lastJs build
 * on it, so they work only after open has run setup. Bridge calls are followed by idle or
 * awaitMain before anything is checked.
 */
package cn.talveto.up.good.drama.ui.web

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ads.RewardVideoBridge
import app.auth.model.RewardType
import app.config.manager.WithdrawalsConfigManager
import app.drama.dialog.LotteryDialog
import app.helper.UrlPlaceholderReplacer
import app.net.repository.WalletRepository
import app.net.repository.requestLogin
import app.net.repository.requestVerify
import app.share.ShareDialog
import app.ui.web.callbacks.WebTabFragment
import app.web.bridge.PlayLetJsBridge
import app.web.bridge.WebViewPool
import base.result.ApiResult
import com.bytedance.sdk.openadsdk.AdShowActivity
import cn.talveto.up.good.drama.AppDriver
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.withdrawals.WithdrawalsRecodeActivity
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.json.JSONObject
import testsupport.BackendRule
import testsupport.awaitMain
import java.time.Duration

/** The H5 page (WebViewActivity, the web tab) and what its JS bridges do, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DramaApplication::class)
class WebPageJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    /**
     * Runs every task queued on the main looper so far, so work a bridge call posted there is done
     * before the check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Makes the server issue an SMS code, then logs in with it, blocking until both calls return.
     */
    private fun login(phone: String) = runBlocking {
        requestVerify(phone, "", "")
        requestLogin("", phone, server.smsCode(phone)!!)
    }

    /**
     * The page URL travels in the extra; setup takes the activity to resumed, which loads it.
     */
    private fun open(path: String): WebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra(WebViewActivity.EXTRA_URL_KEY, server.baseUrl() + path)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    /** The platform web view that the X5 view in the page's container runs on. */
    private fun web(root: View) =
        (root.findViewById<FrameLayout>(R.id.webview_container).getChildAt(0) as com.tencent.smtt.sdk.WebView).view as WebView

    /**
     * Looks up the object registered as PlayLetJSBridge; an object of another type fails the cast.
     */
    private fun bridge(activity: WebViewActivity) =
        shadowOf(web(activity.window.decorView)).getJavascriptInterface("PlayLetJSBridge") as PlayLetJsBridge

    /**
     * The last script the web view was asked to evaluate, which is how callbacks into the page are
     * checked.
     */
    private fun lastJs(activity: WebViewActivity) = shadowOf(web(activity.window.decorView)).lastEvaluatedJavascript

    @Test
    fun thePageLoadsItsUrlAndShowsItsTitle() {
        val activity = open("page/agreement")
        val web = web(activity.window.decorView)
        assertEquals(server.baseUrl() + "page/agreement", shadowOf(web).lastLoadedUrl)
        // The chrome client's title callback sets the title bar's text.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "用户协议")
        assertEquals("用户协议", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // A URL carrying need_full_screen=1 hides the title bar, and the error view stays hidden
        // since nothing failed.
        shadowOf(web).webViewClient.onPageStarted(web, server.baseUrl() + "page/agreement?need_full_screen=1", null)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.title_container).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.error_container).visibility)
        // The page learns the manifest's version, from the bridge and from the user agent.
        val info = JSONObject(bridge(activity).getAppInfo())
        // The bridge reports versionName 1.0.0 and versionCode 100, and the user agent carries
        // both as demo__1.0.0/100 with a space on each side.
        assertEquals("1.0.0" to 100, info.getString("versionName") to info.getInt("versionCode"))
        assertTrue(web.settings.userAgentString, web.settings.userAgentString.contains(" demo__1.0.0/100 "))
        // The page's script reaches no local files and no plain-http content within an https page.
        web.settings.run {
            assertEquals(listOf(false, false, false), listOf(allowFileAccess, allowFileAccessFromFileURLs, allowUniversalAccessFromFileURLs))
            assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, mixedContentMode)
        }
    }

    @Test
    fun thePageShowsItsProgressWhileLoading() {
        val activity = open("page/agreement")
        val web = web(activity.window.decorView)
        // onPageStarted comes before the progress callback, as on a real load; at 40 the bar is
        // shown, determinate and set to 40.
        shadowOf(web).webViewClient.onPageStarted(web, server.baseUrl() + "page/agreement", null)
        shadowOf(web).webChromeClient.onProgressChanged(web, 40)
        val bar = activity.findViewById<ProgressBar>(R.id.progress_bar)
        assertTrue(bar.isShown)
        assertFalse(bar.isIndeterminate)
        assertEquals(40, bar.progress)
    }

    @Test
    fun aPageGetsTheStatusBarHeightThatTheStartLoaded() {
        // Zeroing the cached height makes the check below depend on AppDriver's launch filling it
        // in again.
        UrlPlaceholderReplacer.statusBarHeight = 0
        AppDriver().run { launch(); close() }
        // The __status_bar_height__ placeholder is replaced by the height in pixels before
        // loading; a height of 63 would load page/activity?top=63.
        val activity = open("page/activity?top=__status_bar_height__")
        val height = ImmersionBar.getStatusBarHeight(activity)
        assertTrue(height > 0)
        assertEquals(server.baseUrl() + "page/activity?top=$height", shadowOf(web(activity.window.decorView)).lastLoadedUrl)
    }

    @Test
    fun thePageInterceptsBackOpensTheRecordsAndClosesItself() {
        val activity = open("page/activity")
        // Once the page asks to intercept back, a back press calls the page's clickBackEvent and
        // leaves the activity open.
        bridge(activity).shouldInterceptBack()
        idle()
        activity.onBackPressed()
        assertEquals("javascript:clickBackEvent()", lastJs(activity))
        assertFalse(activity.isFinishing)
        bridge(activity).openRecode()
        idle()
        assertEquals(WithdrawalsRecodeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // closeWebPage gets the same id that configWebPageID set, and the page then finishes.
        bridge(activity).configWebPageID("act")
        bridge(activity).closeWebPage("act")
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aClosedPageHandsItsWebViewBackToThePool() {
        // room in the pool, whatever the other pages left in use
        WebViewPool.maxPoolSize = 100
        // Built with no URL extra, since only the web view helper matters here.
        val controller = Robolectric.buildActivity(WebViewActivity::class.java).setup()
        val helper = controller.get().webViewDelegate
        // Destroying the activity hands its helper to WebViewPool, so the next acquire returns the
        // very same object.
        controller.destroy()
        assertSame(helper, WebViewPool.acquire())
    }

    @Test
    fun thePageWithdrawsThroughTheServer() {
        login("13800003333")
        runBlocking {
            // inspire asks the server for a newcomer reward and rewardNew claims it by id, so the
            // user has gold to withdraw; the Success cast fails the test if inspire fails.
            WalletRepository.rewardNew((WalletRepository.inspire(RewardType.NEWCOMER.value, 1) as ApiResult.Success).data.id)
        }
        // Waits for the withdrawal config to load before any page opens.
        WithdrawalsConfigManager.refreshWithdrawalsInfo()
        awaitMain { WithdrawalsConfigManager.withdrawalsConfig != null }
        // Two pages are open and only the second withdraws, so the first shows that amount and pay
        // type are kept per page.
        val waiting = open("page/withdrawal")
        val activity = open("page/withdrawal")
        // The page hears the outcome through callbackWithdrawals, with 1 expected here.
        bridge(activity).withdrawals(1, "0.3", 3)
        awaitMain { lastJs(activity) == "javascript:callbackWithdrawals(1)" }
        // the other open page keeps its own amount and type
        assertEquals("" to 0, waiting.withdrawalsMoney to waiting.payType)
        // The server's records must hold exactly the one 0.3 withdrawal.
        val records = runBlocking { (WalletRepository.fetchRecodes() as ApiResult.Success).data.list }
        assertEquals(listOf("0.3"), records.map { it.amount })
    }

    @Test
    fun thePageAsksForAnAdAndHearsItShown() {
        val activity = open("page/activity")
        val ads = shadowOf(web(activity.window.decorView)).getJavascriptInterface("ThirdPartyAdJsBridge") as RewardVideoBridge
        // With the second argument 0, the page is answered with status 2 after one idle.
        ads.showRewardedVideoAd("ad1", 0)
        idle()
        assertEquals("javascript:callbackShowRewardedVideoAd('{\"status\":2}')", lastJs(activity))
    }

    @Test
    fun aRewardedVideoReportsItsEndToThePage() {
        // adType 1 together with the second argument 1 starts AdShowActivity, which the test
        // builds from the recorded intent and then closes.
        DramaApplication.instance.adType = 1
        val activity = open("page/activity")
        val ads = shadowOf(web(activity.window.decorView)).getJavascriptInterface("ThirdPartyAdJsBridge") as RewardVideoBridge
        ads.showRewardedVideoAd("ad1", 1)
        idle()
        val page = Robolectric.buildActivity(AdShowActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        page.get().finish()
        page.destroy()
        // closing reports the ad's ecpm: state 4
        assertEquals("javascript:callbackShowRewardedVideoAd('{\"status\":4}')", lastJs(activity))
    }

    @Test
    fun thePagesFileChooserPicksThroughTheSystem() {
        val activity = open("page/activity")
        val web = web(activity.window.decorView)
        // A minimal FileChooserParams with open mode, a single image type and no capture.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        }
        // Returning true means the chooser is handled; the started intent is a system GET_CONTENT
        // pick for the same type.
        assertTrue(shadowOf(web).webChromeClient.onShowFileChooser(web, {}, params))
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("image/*", pick.type)
    }

    @Test
    fun thePageSharesALink() {
        val activity = open("page/invite")
        // The share JSON gives type, title and url; afterwards the share icon shows and a
        // ShareDialog is added under the SHARE_DIALOG tag.
        bridge(activity).showShareIcon("{\"type\":\"BITMAP\",\"title\":\"邀请\",\"url\":\"${server.baseUrl()}page/invite\"}", true)
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_share).visibility)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("SHARE_DIALOG") is ShareDialog)
    }

    @Test
    fun thePageGetsThePositionOnceLocationIsAllowed() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(LocationManager::class.java)
        // Enabling GPS lets the simulated fix below reach the page.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = open("page/activity")
        // Before any permission, getLocation answers code 0 at once; the permission request
        // follows on the main looper.
        assertEquals(0, JSONObject(bridge(activity).getLocation()).getInt("code"))
        idle()
        // The user allows approximate location only, then closes the dialog asking for precise.
        testsupport.allowApproximateLocationOnly(activity)
        idle()
        ShadowDialog.getLatestDialog()?.findViewById<View>(com.permissionx.guolindev.R.id.negativeBtn)?.performClick()
        idle()
        // The fix is passed to the page through getLocationCompletion with lng, lat and code 1.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9; longitude = 116.4 })
        idle()
        assertEquals("javascript:getLocationCompletion('{\"lng\":116.4,\"lat\":39.9,\"code\":1}')", lastJs(activity))
    }

    @Test
    fun aCalendarReminderIsAnsweredWhenTheDeviceHasNoCalendar() {
        // Calendar permissions are granted, so the reply of 0 comes from the missing calendar and
        // not from a refused permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val activity = open("page/activity")
        bridge(activity).addCalenderRemindEvent(1000L, "开播", "新剧", "", 10L, 2000L)
        idle()
        assertEquals("javascript:callbackAddReminder(0)", lastJs(activity))
    }

    @Test
    fun theTreasureBoxOpensTheLotteryWithTheUsersBox() {
        // The lottery dialog needs a logged-in user's box from the server, so the test waits for
        // the dialog to appear.
        login("13800004444")
        val activity = open("page/activity")
        bridge(activity).openBox()
        awaitMain { ShadowDialog.getLatestDialog() is LotteryDialog }
    }

    @Test
    fun thePagesAlipayOrderIsReportedUnpaid() {
        val activity = open("page/vip")
        bridge(activity).aliPay("app_id=1&biz_content=x")
        // The page must be answered with 0 within 50 ms.
        awaitMain(Duration.ofMillis(50)) { lastJs(activity) == "javascript:callbackAlipay(0)" }
    }

    @Test
    fun anAlipayAuthThatFailsAnswersThePageWithNoCode() {
        val activity = open("page/auth")
        bridge(activity).authAlipay(server.baseUrl() + "page/auth")
        // A failed auth answers the page with an empty code string.
        awaitMain(Duration.ofMillis(50)) { lastJs(activity) == "javascript:callbackAuthAlipay('')" }
    }

    @Test
    fun theWebTabLoadsItsPageAndWithdraws() {
        login("13800005555")
        runBlocking { WalletRepository.rewardNew((WalletRepository.inspire(RewardType.NEWCOMER.value, 1) as ApiResult.Success).data.id) }
        WithdrawalsConfigManager.refreshWithdrawalsInfo()
        awaitMain { WithdrawalsConfigManager.withdrawalsConfig != null }
        // A bare FragmentActivity hosts the tab; commitNow attaches it at once, so its view exists
        // for web.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = WebTabFragment().apply { setUrl(server.baseUrl() + "page/withdrawal") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val web = web(tab.requireView())
        assertEquals(server.baseUrl() + "page/withdrawal", shadowOf(web).lastLoadedUrl)
        (shadowOf(web).getJavascriptInterface("PlayLetJSBridge") as PlayLetJsBridge).withdrawals(1, "0.3")
        awaitMain { shadowOf(web).lastEvaluatedJavascript == "javascript:callbackWithdrawals(1)" }
    }
}
