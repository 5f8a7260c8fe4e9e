/*
 * Hosts a web page in a web view taken from WebViewPool and returned to it in onDestroy, loading
 * the URL, title and display mode passed in the starting intent. Once the views are bound,
 * bindData subscribes to LiveEventBus events and acts only on those whose pageTag or pageID
 * matches this web view. Those events drive back-key interception, sharing, reward ads, reloads
 * and closing. A PaymentEvent stores the amount and type, runs Alipay or WeChat authorization when
 * needed, and then submits a withdrawal. File picking and external jumps go through activity
 * result launchers that report back to the page.
 */
package cn.talveto.up.good.drama.ui.web

import android.view.View
import android.widget.TextView
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.BaseAppActivity
import app.login.ui.helper.LoginViewModel
import cn.talveto.up.good.drama.ui.withdrawals.WithdrawalsRecodeActivity
import app.auth.model.ShareContent
import app.web.bridge.WebViewPool
import app.ui.web.callbacks.BindWebViewActionsLambda
import app.ui.web.callbacks.WebViewWithdrawalsCoroutine
import app.helper.AppHelper
import app.helper.ShareActionFactory
import app.helper.ShareDialogShower
import app.config.manager.WithdrawalsConfigManager
import app.event.PageBackEvent
import app.event.PageEndEvent
import app.event.PageIdEvent
import app.event.PageIdRefreshEvent
import app.event.PageIdSyncEvent
import app.event.PageUrlEvent
import app.event.PaymentEvent
import app.event.LoginUserEvent
import app.event.LogoutEvent
import app.event.UrlOpenEvent
import app.event.WebShareEvent
import app.ad.event.AdPageEvent
import common.coroutine.AppScope
import common.ext.ViewUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.umeng.socialize.ShareAction
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncodeUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

/**
 * 加载h5
 */
class WebViewActivity : BaseAppActivity() {
    /**
     * 是否拦截返回键
     */
    private var mNeedInterceptBack = false

    /**
     * 最后一次点击back的时间戳
     */
    private var mLastBackClickTime = 0L

    /**
     * Stays null until a WebShareEvent for this page arrives, so the share button does nothing
     * before then.
     */
    private var mShareAction: ShareAction? = null
    /**
     * Set together with mWithdrawalsMoney and mAmountId by a matching PaymentEvent and read back
     * through payType.
     */
    private var mPayType = 0

    /**
     * 网页文件选择回调
     */
    private var fileChooseCallBack: ValueCallback<Array<Uri>>? = null

    /**
     * 加载h5的代理类
     */
    private val mWebViewDelegate = WebViewPool.acquire()
    private val mLoginViewModel by viewModels<LoginViewModel>()
    private var mAmountId = ""
    private var mWithdrawalsMoney = ""
    private var mUrl = ""

    /**
     * Intent extra keys; only EXTRA_URL_KEY and EXTRA_TITLE_KEY carry strings, the other two are
     * booleans defaulting to false.
     */
    companion object {
        const val EXTRA_URL_KEY = "EXTRA_URL"
        const val EXTRA_TITLE_KEY = "EXTRA_TITLE"
        const val EXTRA_ORIGIN_URI_KEY = "EXTRA_ORIGIN_URI"
        const val EXTRA_NEED_ORIGIN_UA_KEY = "EXTRA_NEED_ORIGIN_UA"
        const val EXTRA_NEED_FULL_SCREEN_KEY = "EXTRA_NEED_FULL_SCREEN"
    }


    /**
     * While the page has asked for interception, a back press is handed to the page's
     * clickBackEvent script and consumed here, so the page decides what back means.
     */
    private fun shouldInterceptBack(): Boolean {
        if (mNeedInterceptBack) {
            mWebViewDelegate.invokeJs("clickBackEvent")
            return true
        }
        return false
    }

    private fun initWebView() {
        val needOrigin = intent.getBooleanExtra(EXTRA_NEED_ORIGIN_UA_KEY, false)
        val viewContainer = findViewById<FrameLayout>(R.id.webview_container)

        // The last argument receives this activity, which exposes webViewDelegate, payType,
        // withdrawalsMoney, jumpOutLauncher and applyFullScreen for it.
        mWebViewDelegate.bind(this, this, needOrigin, viewContainer, BindWebViewActionsLambda(this))

        // Goes through onBackPressed so the on-screen arrow follows the same interception and
        // double-press rules as the system back key.
        findViewById<View>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
    }

    /** The page's file chooser, reached through OpenFileChooserLambda. */
    fun onShowFileChooser(callBack: ValueCallback<Array<Uri>>, fileChooseParams: WebChromeClient.FileChooserParams) = run {
            // Returning true tells the web view that the callback will be answered, which
            // fileChooserLauncher does on both pick and cancel.
            checkShowFileChooser(callBack, fileChooseParams)
            true
        }

    /** The page's callbacks reach these under their own names. */
    val webViewDelegate get() = mWebViewDelegate
    val payType get() = mPayType
    val withdrawalsMoney get() = mWithdrawalsMoney
    val jumpOutLauncher get() = mJumpOutLauncher
    fun applyFullScreen(need: Boolean) = switchFullScreen(need)

    override fun initView() {
        // Unlike back, the close icon skips interception and web history and always finishes with
        // RESULT_OK.
        findViewById<View>(R.id.iv_close).setOnClickListener {
            setResult(Activity.RESULT_OK)
            super.onBackPressed()
        }

        val needFullScreen = intent.getBooleanExtra(EXTRA_NEED_FULL_SCREEN_KEY, false)
        switchFullScreen(needFullScreen)

        initWebView()
    }

    override fun bindData() {
        // With no URL extra nothing is loaded, though the event subscriptions below are still
        // registered.
        val url = intent.getStringExtra(EXTRA_URL_KEY)
        if (url != null) {
            mUrl = url
            mWebViewDelegate.loadUrl(mUrl)
        }
        val originUrl = intent.getStringExtra(EXTRA_ORIGIN_URI_KEY)
        if (originUrl != null) {
            LiveEventBus.get(UrlOpenEvent::class.java).post(UrlOpenEvent(originUrl))
        }

        val title = intent.getStringExtra(EXTRA_TITLE_KEY)
        if (title != null) {
            findViewById<TextView>(R.id.tv_title).text = title
        }

        mLoginViewModel.wxAuthState.observe(this) {
            // The WeChat auth result arrives later than the payment event, so it uses the amount
            // id saved in mAmountId by the last matching PaymentEvent.
            withdrawals(WithdrawalsConfigManager.withdrawalsConfig?.way?.way ?: "", mAmountId, it.authCode)
        }

        LiveEventBus.get(LoginUserEvent::class.java).observe(this) {
            // Reloads on every login or logout event, whatever page sent it.
            mWebViewDelegate.reload()
        }
        LiveEventBus.get(LogoutEvent::class.java).observe(this) {
            mWebViewDelegate.reload()
        }

        // The flag is stored before goBackNow is acted on, so an event with needIntercept false
        // and goBackNow true leaves the page at once, while needIntercept true just calls the page
        // script again.
        LiveEventBus.get(PageBackEvent::class.java).observe(this) {
            if (it.pageTag == mWebViewDelegate.pageTag) {
                mNeedInterceptBack = it.needIntercept
                if (it.goBackNow) {
                    onBackPressed()
                }
            }
        }

        LiveEventBus.get(PageUrlEvent::class.java).observe(this) {
            if (it.pageTag == mWebViewDelegate.pageTag) {
                mWebViewDelegate.startAccountAuth(it.url)
            }
        }

        LiveEventBus.get(PageEndEvent::class.java).observe(this) {
            if (it.pageTag == mWebViewDelegate.pageTag) {
                startActivity(Intent(this, WithdrawalsRecodeActivity::class.java))
            }
        }
        LiveEventBus.get(PaymentEvent::class.java).observe(this) {
            // Only this page's PaymentEvent sets money and type; withdrawals() reads them only when
            // it runs.
            val way = WithdrawalsConfigManager.withdrawalsConfig?.way

            // If auth is needed but the configured way is missing or neither zfb nor wx, the
            // values are stored and no withdrawal is submitted.
            if (it.pageTag == mWebViewDelegate.pageTag) {
                mWithdrawalsMoney = it.money
                mPayType = it.type
                mAmountId = it.amount_id
                if (DramaApplication.instance.needAuth) {
                    if (way != null && way.way == "zfb") {
                        // The Alipay code arrives in a callback, so it is paired with this event's
                        // amount_id directly rather than through mAmountId.
                        AppHelper.authAlipayAccount(way.authUrl, this) { code ->
                            withdrawals(way.way, it.amount_id, code)
                        }
                    } else if (way != null && way.way == "wx") {
                        mLoginViewModel.requestWxAuth(this)
                    }
                } else {
                    // Without authorization the code argument keeps its empty default.
                    withdrawals(way?.way ?: "", it.amount_id)
                }
            }
        }

        LiveEventBus.get(AdPageEvent::class.java).observe(this) {
            if (it.pageTag == mWebViewDelegate.pageTag) {
                mWebViewDelegate.showReward(it.adID, it.type)
            }
        }

        LiveEventBus.get(WebShareEvent::class.java).observe(this) {
            if (it.pageTag == mWebViewDelegate.pageTag) {
                initShareBtn(it.webShareContent, it.shareNow)
            }
        }

        // Matches on webTag, which PageIdSyncEvent assigns, so other pages can refresh or close
        // this one by id without knowing its pageTag.
        LiveEventBus.get(PageIdRefreshEvent::class.java).observe(this) {
            if (mWebViewDelegate.webTag == it.pageID) {
                mWebViewDelegate.reload()
            }
        }

        LiveEventBus.get(PageIdSyncEvent::class.java).observe(this) {
            if (it.pageTag == mWebViewDelegate.pageTag) {
                mWebViewDelegate.setWebTag(it.pageID)
            }
        }

        LiveEventBus.get(PageIdEvent::class.java).observe(this) {
            if (mWebViewDelegate.webTag == it.pageID) {
                finish()
            }
        }
    }


    /**
     * Example: a press at 10000 ms after earlier web history stores the time and goes back,
     * showing the close icon; a second press at 10300 ms is 300 ms later, under 500, so the
     * activity closes without setting a result.
     */
    override fun onBackPressed() {
        if (shouldInterceptBack()) return

        // 500毫秒内连续返回直接关闭页面
        val currentTimeStamp = System.currentTimeMillis()
        if (currentTimeStamp - mLastBackClickTime < 500) {
            super.onBackPressed()
        } else {
            mLastBackClickTime = currentTimeStamp
            // goBack returning true means the page stepped back in its own history, so the close
            // icon offers a direct exit from then on.
            if (mWebViewDelegate.goBack()) {
                ViewUtils.show(findViewById<View>(R.id.iv_close))
            } else {
                setResult(Activity.RESULT_OK)
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        // The pooled web view is reset and handed back before the activity's own teardown.
        WebViewPool.release(mWebViewDelegate)
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded to the pooled web view after the activity's own handling.
        mWebViewDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        mWebViewDelegate.onResume()
    }

    /**
     * 切换是否全屏，全屏时隐藏标题栏
     */
    private fun switchFullScreen(need: Boolean) {
        // Full screen hides the title bar and keeps dark status-bar text; otherwise the bar is
        // reset and the base immersion setup runs here, since shouldInitImmersion returns false.
        if (need) {
            ViewUtils.hide(findViewById<View>(R.id.title_container))
            ImmersionBar.with(this).reset()
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        } else {
            ViewUtils.show(findViewById<View>(R.id.title_container))
            ImmersionBar.with(this).reset()
            initImmersionBar()
        }
    }

    private fun initShareBtn(webShareContent: ShareContent, shareNow: Boolean) {
        ConvertUtils.bytes2Bitmap(EncodeUtils.base64Decode(webShareContent.image.replace("data:image/png;base64,", "")))

        ViewUtils.show(findViewById<View>(R.id.iv_share))

        // Each share event replaces the action; the click listener reads the field when tapped, so
        // it always uses the newest content.
        mShareAction = ShareActionFactory.createShareAction(this, webShareContent)

        findViewById<View>(R.id.iv_share).setOnClickListener {
            mShareAction?.let { ShareDialogShower.showShareDialog(it, supportFragmentManager) }
        }
        if (shareNow) {
            mShareAction?.let { ShareDialogShower.showShareDialog(it, supportFragmentManager) }
        }
    }

    fun withdrawals(way: String, amountId: String, code: String = "") {
        // Runs on AppScope rather than a scope of this activity, with this activity passed to the
        // withdrawal coroutine along with way, amount id and code.
        AppScope.launch {
            WebViewWithdrawalsCoroutine(this@WebViewActivity, way, amountId, code).submit()
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity starts; cancelling
     * yields a null uri, answered with an empty array so the page's pending request is still
     * completed.
     */
    private var fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                fileChooseCallBack?.onReceiveValue(arrayOf(uri))
            } else {
                fileChooseCallBack?.onReceiveValue(arrayOf())
            }
        }

    private fun checkShowFileChooser(callBack: ValueCallback<Array<Uri>>, fileChooseParams: WebChromeClient.FileChooserParams) {
        fileChooseCallBack = callBack
        var type = fileChooseParams.acceptTypes?.get(0)
        if (type.isNullOrEmpty()) {
            type = "*/*"
        }
        fileChooserLauncher.launch(type)
    }

    /**
     * Any result, including a cancel, makes the delegate process its back URL.
     */
    private val mJumpOutLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mWebViewDelegate.processBackUrl()
        }

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun getPageName(): String = "Web页"

    /**
     * Immersion is set up by switchFullScreen instead of the base class.
     */
    override fun shouldInitImmersion(): Boolean = false


}
