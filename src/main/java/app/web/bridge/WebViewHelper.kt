/*
 * Hosts a Tencent X5 WebView inside a fragment activity and bridges it to native location, Alipay
 * payment and account auth, ads, calendar and user refresh. bind must run first: it creates the
 * view, then installs the clients, settings, JS interfaces, user agent and event-bus observers
 * that every other method relies on. Every page load goes through loadWithReferer, which rewrites
 * placeholders, replaces the cookie store with one session cookie for allowed hosts, and sends the
 * current page as Referer. Event-bus events are matched against the random pageTag so only this
 * page reacts, and results go back to the page through invokeJs. resetWebView and destroy detach
 * the view and tear it down.
 */
package app.web.bridge

import app.ads.AdManager
import app.ads.RewardVideoBridge
import app.ads.VideoAdErrorInfo
import app.ads.VideoAdStateInfo
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.config.manager.AccountManager
import app.account.UserRefresher
import app.event.AdEvent
import app.event.CalendarSelectEvent
import app.event.OrderEvent
import app.event.PageTagEvent
import app.helper.AppHelper
import app.helper.UrlPlaceholderReplacer
import app.helper.calendar.CalendarEvent
import app.pay.AlipayHelper
import app.pay.CallbackWrapper
import base.app.AppContextProvider
import common.base.util.DeviceInfo
import base.core.util.JsonUtils
import common.util.LogUtil
import common.util.StringUtils
import base.core.util.ui.permission.PermissionHelper
import cn.briletia.gumpert.common.utils.ext.showToast
import common.location.LocationHelper
import base.location.event.LocationEvent
import base.location.event.LocationRequestEvent
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import com.alipay.sdk.app.OpenAuthTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.blankj.utilcode.util.LogUtils
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements WebViewLifeCycle by passing pause and resume straight to the WebView; one instance
 * holds one WebView at a time, and each bind replaces it.
 */
class WebViewHelper : WebViewLifeCycle {
    //界面需要锁定到某一个Activity的实例
    private var activity: FragmentActivity? = null
    /**
     * Assigned only in initWebViewClient during bind; processBackUrl calls it directly, so using
     * it before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var webViewClient: WebViewClient
    /**
     * A fresh random value on each bind, passed to both JS bridges and compared with each
     * event-bus event; set to null by resetWebView, after which no tagged event matches.
     */
    internal var pageTag: UUID? = null
    /**
     * Read and cleared by processBackUrl; its prefix picks the action taken.
     */
    private var pendingUrl = ""
    /**
     * Target used when a pending entry starts with reload; set only through setBackUrl.
     */
    private var backUrl = ""

    //原始的User-Agent
    private var originUserAgent = ""
    /**
     * Filled by the builder lambda in bind; replaced by a new instance on reset so callbacks from
     * the previous binding are dropped.
     */
    private var webViewCallback = WebViewCallbacks()
    internal var webTag = "111"
    /**
     * Becomes true as the last step of bind and is checked by processBackUrl.
     */
    private var initFinished = false
    /**
     * Created in bind with the activity as context; everything except the getters and setters
     * touches it, so they all need bind to have run.
     */
    private lateinit var webView: WebView

    private fun loadWithReferer(url: String) {
        val urlPath = UrlPlaceholderReplacer.replacePlaceholders(url)
        // An empty result after placeholder replacement aborts the load, so nothing is loaded and
        // the cookie store is left as it was.
        if (StringUtils.isEmpty(urlPath)) return
        // Cookies are written before loadUrl so the very first request already carries the session
        // cookie.
        syncCookies(urlPath)
        val map = HashMap<String, String>()
        // The Referer is the page currently shown, or an empty string on the first load in a fresh
        // view.
        map["Referer"] = webView.url ?: ""
        webView.loadUrl(urlPath, map)
    }

    /**
     * 只对白名单域名写入会话Cookie
     */
    private fun syncCookies(url: String) {
        val uri = Uri.parse(url) ?: return
        // A URL without a host, such as a relative path or a data URL, stops here and leaves
        // existing cookies untouched.
        if (StringUtils.isEmpty(uri.host)) return

        // The constant splits into two domain entries; an empty entry from a stray semicolon is
        // rejected by isHostAllowed.
        val allows = allowedHosts.split(";").toTypedArray()

        // All cookies are wiped before the host check, so loading a host outside the list leaves
        // the store empty and no earlier session cookie is sent to it.
        CookieManager.getInstance().removeAllCookie()

        for (item in allows) {
            // uri.host is non-empty here because of the check above.
            if (isHostAllowed(uri.host!!, item)) {
                // Builds, for example, __vcard_sid__=<token>;path=/;domain=web.app.example; the
                // domain is the loaded host itself, so a.web.app.example gets a cookie scoped to
                // a.web.app.example rather than the parent domain.
                StringBuilder().run {
                    append("__vcard_sid__")
                    append("=")
                    append(AccountManager.getToken())
                    append(";")
                    append("path=/")
                    append(";")
                    append("domain=")
                    append(uri.host)
                    CookieManager.getInstance()
                        .setCookie(url, this.toString())
                    this
                }
                // Only the first matching entry writes the cookie.
                break
            }
        }
    }

    /**
     * Case-insensitive match against an allowed domain or any of its subdomains: with
     * web.app.example allowed, WEB.app.example and a.web.app.example pass, while xweb.app.example
     * fails because a dot must precede the suffix.
     */
    private fun isHostAllowed(host: String, allowed: String): Boolean {
        if (allowed.isEmpty()) return false
        val h = host.lowercase()
        val a = allowed.lowercase()
        return h == a || h.endsWith(".$a")
    }

    /**
     * 构建UA后缀
     */
    private fun buildUserAgentSuffix(): String {
        // Produces, for example, " demo__2.1.0/210 PhoneType_<brand>; <display>"; the leading
        // space keeps it apart from the stock UA it is appended to.
        return StringBuilder().run {
            append(" demo__")
            append(DeviceInfo.versionName(AppContextProvider.context()))
            append("/")
            append(DeviceInfo.versionCode(AppContextProvider.context()))
            append(" PhoneType_")
            append(android.os.Build.BRAND)
            append("; ")
            append(android.os.Build.DISPLAY)
            toString()
        }
    }

    /**
     * 初始化WebChromeClient
     */
    private fun initWebChromeClient() {
        webView.webChromeClient = WebChromeClientImpl(this)
    }

    /**
     * 初始化WebSettings
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings() {
        // JavaScript, DOM storage and the database are on for the page and the bridges; file-URL
        // access is off, and HTTP content inside HTTPS pages is never loaded.
        webView.settings.apply {
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            allowContentAccess = true
            allowFileAccess = false
            databaseEnabled = true
            domStorageEnabled = true
            setAppCacheEnabled(true)
            javaScriptEnabled = true
            builtInZoomControls = false
            loadWithOverviewMode = true
            pluginState = WebSettings.PluginState.ON
            setSupportZoom(false)
            setGeolocationEnabled(true)
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
            useWideViewPort = true
            javaScriptCanOpenWindowsAutomatically = true
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
            loadsImagesAutomatically = true
            //记录原始的UA
            originUserAgent = userAgentString
        }
        //初始化下载监听器，交给系统打开下载链接
        webView.setDownloadListener { url, _, _, _, _ ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Downloads leave the view: the URL goes to whatever app handles ACTION_VIEW, and
            // nothing happens once activity is null.
            activity?.startActivity(intent)
        }
    }

    /**
     * 初始化WebViewClient
     */
    private fun initWebViewClient() {
        // Kept in a field as well as set on the view because processBackUrl calls its
        // shouldOverrideUrlLoading directly.
        webViewClient = WebViewClientImpl(this)
        webView.webViewClient = webViewClient
    }


    /**
     * 请求定位权限
     */
    private fun requestLocationPermission() {
        // Skipped when no activity is bound. The callback ignores PermissionX's result flags and
        // checks the permission again itself; on success location starts and coordinates reach the
        // page later through the LocationEvent observer, otherwise a toast is shown and the page
        // is answered at once.
        activity?.run {
            PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "\u5f53\u524d\u670d\u52a1\u9700\u8981\u60a8\u6388\u4e88\u5b9a\u4f4d\u6743\u9650",
                        "\u53bb\u6388\u6743"
                    )
                }
                .request { _, _, _ ->
                    if (AppHelper.hasLocationPermission(this)) {
                        LocationHelper.startLocation()
                    } else {
                        this@WebViewHelper.showToast(
                            this,
                            "\u65e0\u6cd5\u83b7\u53d6\u5b9a\u4f4d\u6743\u9650\uff0c\u53ef\u80fd\u65e0\u6cd5\u4e3a\u60a8\u63d0\u4f9b\u7cbe\u51c6\u670d\u52a1\n\u8bf7\u524d\u5f80\u5e94\u7528\u6743\u9650\u8bbe\u7f6e\u4e2d\u624b\u52a8\u5f00\u542f"
                        )
                        // Failure reply with code -1 and zero coordinates, the same shape the
                        // LocationEvent observer sends with code 1.
                        val json = JSONObject()
                        json.put("lng", 0)
                        json.put("lat", 0)
                        json.put("code", -1)
                        invokeJs("getLocationCompletion", json.toString())
                    }
                }
        }
    }

    /**
     * 获取WebView的TAG
     *
     * @return String
     */
    fun getWebTag(): String {
        return webTag
    }

    /**
     * 重置Webview的内容
     */
    fun resetWebView() {
        // Loading stops before the view leaves its container; a blank page then replaces the
        // content and clearing history prevents back navigation to the old page. Clearing activity
        // and pageTag makes the event observers ignore later tagged events.
        webView.run {
            //首先停止加载
            this.stopLoading()
            //将webview从容器中移除
            (this.parent as ViewGroup).removeView(this)
            this.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            this.clearHistory()
            activity = null
            pageTag = null
            webViewCallback = WebViewCallbacks()
        }
    }

    /**
     * 重新加载
     */
    fun reload() {
        // Does nothing while the view has no URL; otherwise it loads the same URL again through
        // loadWithReferer, so the cookie is rewritten and the page is its own Referer.
        loadWithReferer(webView.url ?: return)
    }

    /**
     * 加载对应的url
     *
     * @param url String
     */
    fun loadUrl(url: String) {
        loadWithReferer(url)
    }

    /**
     * 页面暂停的时候调用
     */
    override fun onPause() {
        webView.onPause()
    }

    /**
     * 页面重新可见的时候调用
     */
    override fun onResume() {
        webView.onResume()
    }

    /**
     * 设置WebView的TAG
     *
     * @param tag String
     */
    fun setWebTag(tag: String) {
        this.webTag = tag
    }

    /**
     * 开始账户鉴权
     */
    fun startAccountAuth(url: String) {
        val params = HashMap<String, String>()
        params["url"] = url
        // Starts Alipay account auth with the given URL in params; the page's callbackAuthAlipay
        // receives the bundle's auth_code on OK and an empty string otherwise, and a missing
        // auth_code on OK arrives as the text null through toString.
        OpenAuthTask(activity).execute(
            "__demo_playLet__",
            OpenAuthTask.BizType.AccountAuth,
            params,
            { resultCode, _, bundle ->
                val authCode: Any? = if (resultCode == OpenAuthTask.OK) bundle.get("auth_code") else ""
                invokeJs("callbackAuthAlipay", authCode.toString())
            },
            true
        )
    }

    /**
     * The order of steps matters: pageTag comes first because addJsBridges passes it to both
     * bridges, the clients and settings are set before the view is attached, and updateUA runs
     * after initWebSettings so originUserAgent holds the stock string.
     */
    fun bind(
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner,
        needOriginUA: Boolean, container: ViewGroup, callbacks: WebViewCallbacks.() -> Unit
    ) {
        // 生成当前页面的 TAG，用于区分事件总线的事件
        pageTag = UUID.randomUUID()
        // 记录当前绑定的 Activity
        this@WebViewHelper.activity = activity
        // 初始化 WebView
        webView = WebView(activity)
        // 初始化 WebViewClient
        initWebViewClient()
        // 设置 WebView 的 缓存等属性
        initWebSettings()
        // 设置 WebChromeClient
        initWebChromeClient()
        // 把 WebView 放入指定的容器中
        container.addView(webView)
        // 配置回调
        this@WebViewHelper.webViewCallback.apply(callbacks)
        // 增加 JS 调用的桥接，PlayLet 和第三方广告调用
        addJsBridges(activity)
        // 设置UA
        updateUA(needOriginUA)
        // 监听事件总线的各种事件
        observeEvents(lifecycleOwner)

        initFinished = true
    }

    /**
     * 返回
     *
     * @return Boolean
     */
    fun goBack(): Boolean {
        // Returns true when web history consumed the back press, so the caller can skip its own
        // back handling.
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    /**
     * 获取当前页面的 TAG
     *
     * @return UUID?
     */
    fun getPageTag(): UUID? {
        return pageTag
    }

    /** The callbacks that the page's web view clients report to. */
    fun getCallBack(): WebViewCallbacks = webViewCallback

    /** The activity the page is bound to; null once the helper is released. */
    fun getActivity(): FragmentActivity? = activity

    /** Keeps the address that a pending "reload" goes back to. */
    fun setBackUrl(url: String) {
        backUrl = url
    }

    /** Loads a link followed on the page, with the session cookie and the page as Referer. */
    fun loadPendingUrl(url: String) = loadWithReferer(url)

    /** Reports a reward or interstitial ad's state to the page. */
    fun forwardReward(state: Int, errorInfo: VideoAdErrorInfo? = null) = sendRewardCallback(state, errorInfo)

    /**
     * 处理待处理的链接：重新加载返回地址、打开网页或调用 JS 函数
     */
    fun processBackUrl() {
        if (!initFinished && StringUtils.isEmpty(pendingUrl)) return
        // pendingUrl is cleared at the end whatever its prefix, so each entry is handled once; an
        // unknown prefix is simply dropped.
        val url = pendingUrl
        if (url.startsWith("reload")) {
            webViewClient.shouldOverrideUrlLoading(webView, backUrl)
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            webViewClient.shouldOverrideUrlLoading(webView, url)
        } else if (url.startsWith("func://")) {
            invokeJs(url.substring("func://".length))
        }
        pendingUrl = ""
    }


    /**
     * 设置UA
     * [needOriginUA] 为true时去掉MQQBrowser及之后的部分，否则追加UA后缀
     */
    private fun updateUA(needOriginUA: Boolean) {
        // With needOriginUA the UA is cut before the first MQQBrowser/ marker, so "Mozilla/5.0 ...
        // MQQBrowser/6.2 Mobile" becomes "Mozilla/5.0 ... "; a UA without the marker stays whole.
        // Otherwise the app suffix is appended.
        webView.settings.run {
            if (!needOriginUA) {
                userAgentString = userAgentString + buildUserAgentSuffix()
            } else {
                val uaParts = userAgentString.split("MQQBrowser/")
                userAgentString = uaParts[0]
            }
            LogUtil.log(TAG, "USERAGENT: $userAgentString")
        }
    }


    /**
     * 监听事件总线的各种事件
     *
     */
    private fun observeEvents(lifecycleOwner: LifecycleOwner) {
        // Each observer is bound to lifecycleOwner and stops with it; every event type except
        // LocationEvent is checked against pageTag.
        LiveEventBus.get(LocationRequestEvent::class.java).observe(lifecycleOwner) {
            if (it.pageTag == pageTag) {
                requestLocationPermission()
            }
        }
        // Pays with the bound activity; the payment result is handled in a coroutine on the
        // owner's lifecycle scope, which is cancelled when the owner is destroyed.
        LiveEventBus.get(OrderEvent::class.java).observe(lifecycleOwner) {
            if (it.pageTag == pageTag) {
                activity?.let { currentActivity ->
                    AlipayHelper.pay(it.orderInfo, currentActivity, CallbackWrapper.wrap { payResult ->
                        lifecycleOwner.lifecycleScope.launch(block = PayResultTask(payResult, this))
                    })
                }
            }
        }
        // Not filtered by pageTag, so every bound page receives each location fix as lng, lat and
        // code 1.
        LiveEventBus.get(LocationEvent::class.java).observe(lifecycleOwner) {
            val json = JSONObject()
            try {
                json.put("lng", it.location.longitude)
                json.put("lat", it.location.latitude)
                json.put("code", 1)
            } catch (e: JSONException) {
                // On a JSON error the partly filled object is still sent to the page.
                e.printStackTrace()
            }
            invokeJs("getLocationCompletion", json.toString())
        }

        LiveEventBus.get(PageTagEvent::class.java).observe(lifecycleOwner) {
            if (it.pageTag == pageTag) {
                LogUtils.e("---")
                UserRefresher.refresh(RefreshCallback(this))
            }
        }

        LiveEventBus.get(AdEvent::class.java).observe(lifecycleOwner) {
            if (it.pageTag == pageTag) {
                // Loads a full-screen ad for the code id carried by the event, with the current
                // user id as the user parameter.
                AdManager.loadFullScreenVideo(
                    activity!!,
                    AccountManager.getUserId().toString(),
                    it.codeId,
                    AdEmptyListener()
                )
            }
        }

        LiveEventBus.get(CalendarSelectEvent::class.java).observe(lifecycleOwner) {
            if (it.pageTag == pageTag) {
                addCalendarEvent(it.calendarEvent)
            }
        }
    }

    /**
     * 增加 JS 调用的桥接，PlayLet 和第三方广告调用
     *
     * @param activity Activity
     */
    private fun addJsBridges(activity: Activity) {
        /** 为当前 WebView 添加 PlayLet JS 桥接 */
        webView.addJavascriptInterface(PlayLetJsBridge(pageTag ?: return), "PlayLetJSBridge")
        /** 为当前 WebView 添加 ThirdParty JS 桥接 */
        webView.addJavascriptInterface(
            RewardVideoBridge(
                pageTag ?: return,
                activity,
                JsCallbackBridge(this@WebViewHelper)
            ), "ThirdPartyAdJsBridge"
        )
    }

    /**
     * 对外提供，供调用 JS 的接口
     *
     * @param method String JS 函数名称
     * @param params Array<out Any?> JS 函数参数
     */
    fun invokeJs(method: String, vararg params: Any?) {
        // Builds a comma-separated argument list: strings are single-quoted with backslash, quote,
        // newline and carriage return escaped, and other values use their string form. For example
        // invokeJs("f", "it's", 3, null) evaluates javascript:f('it\'s',3,null).
        val paramsString = StringBuilder().apply {
            for (i in params.indices) {
                if (params[i] is String) {
                    append("'")
                    // 转义字符串参数，避免破坏 JS 语句
                    append(
                        (params[i] as String).replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r")
                    )
                    append("'")
                } else {
                    append(params[i])
                }
                if (i != params.size - 1) {
                    append(",")
                }
            }
        }
        LogUtil.log(TAG, "invoke js $method $paramsString")
        // The empty callback discards whatever value the script returns.
        webView.evaluateJavascript("javascript:$method($paramsString)") {}
    }

    /**
     * 添加日历
     */
    private fun addCalendarEvent(calendarEvent: CalendarEvent) {
        // Skipped when no activity is bound; CalendarPermissionRequest receives the activity, the
        // event and this helper, and handles the outcome of the calendar permission request.
        activity?.run {
            PermissionHelper.request(
                this,
                arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR),
                CalendarPermissionRequest(this, calendarEvent, this@WebViewHelper)
            )
        }
    }

    /**
     * 展示奖励
     */
    fun showReward(id: String, type: Int) {
        activity?.run {
            // adType 1 loads a rewarded video for the id sent by the page; any other value ignores
            // the id and loads an interstitial using the code id from resources, which is the only
            // branch that reads lotteryCodeId.
            val lotteryCodeId: String? = if (DramaApplication.instance.adType == 1) {
                getString(R.string.ad_web_lottery)
            } else {
                getString(R.string.ad_web_lottery_Inter)
            }
            if (DramaApplication.instance.adType == 1) {
                val userParam: String = AccountManager.getUserId().toString()
                AdManager.loadRewardVideo(this, userParam, id, RewardVideoListener(this@WebViewHelper))
            } else {
                //插屏广告
                val userParam: String = AccountManager.getUserId().toString()
                AdManager.loadFullScreenVideo(
                    this,
                    userParam,
                    lotteryCodeId ?: "",
                    InterstitialListener(this@WebViewHelper)
                )
            }

        }
    }

    /**
     * 把激励视频的状态回调给 JS
     *
     */
    private fun sendRewardCallback(state: Int, errorInfo: VideoAdErrorInfo? = null) {
        // The state is always sent and the error is attached only when one is given; the JSON
        // string is then quoted and escaped by invokeJs.
        val stateInfo = VideoAdStateInfo(state)
        errorInfo?.run {
            stateInfo.error = errorInfo
        }
        invokeJs("callbackShowRewardedVideoAd", JsonUtils.toJson(stateInfo))
    }

    /**
     * 销毁后，需要销毁相应的资源
     */
    fun destroy() {
        // The reset runs first so the view is detached and blank before it is destroyed;
        // removeSessionCookie drops only session cookies and leaves persistent ones.
        resetWebView()
        webView.removeAllViews()
        CookieManager.getInstance().removeSessionCookie()
        webView.destroy()
    }

    companion object {
        const val TAG = "WebViewSettingHelper"
        /**
         * Semicolon-separated domains read by syncCookies; each entry also admits its subdomains.
         */
        const val allowedHosts = "web.app.example;web-test.app.example"
    }

}
