/*
 * Runs app startup in staged ModuleInitializer hooks. onPreInit applies debug config and
 * analytics, and in the main process also sets the WebView data directory, TBS settings, push and
 * LoadSir. onInit sets logging, stored settings and refresh-layout defaults, and in the main
 * process starts the ad SDK. onDeferredInit applies the TBS settings again and starts location.
 * Separately, a SharedPreferences flag records whether the privacy reminder was shown. The WebView
 * pool is warmed once the calling thread's message queue goes idle.
 */
package app.config

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import android.os.Process
import androidx.core.content.ContextCompat
import app.ads.AdManager
import app.ads.AdSdkHelper
import app.common.analytics.AnalyticsManager
import base.app.AppContextProvider
import app.common.core.base.ModuleInitializer
import app.debug.DebugConfigurator
import common.util.LogUtil
import app.common.core.util.settings.AppSettingsInitializer
import cn.common.lib.service.LocationService
import app.drama.loadsir.EmptyCallback
import app.drama.loadsir.EmptyRecordCallback
import app.drama.loadsir.ErrorCallback
import app.drama.loadsir.LoadingCallback
import app.drama.nav.CustomRefreshFooter
import app.helper.ApiConfig
import app.helper.ChannelHelper
import app.web.bridge.WebViewPool
import cn.talveto.up.good.drama.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.kingja.loadsir.core.LoadSir
import java.util.HashMap

object AppInitializer : ModuleInitializer()  {

    override fun onPreInit(application: AppContextProvider) {
        DebugConfigurator.configure(ApiConfig.debugConfig)
        AnalyticsManager.init(
            application,
            application.getString(R.string.ummeng_app_key),
            application.getString(R.string.app_name)
        )
        // Other processes get analytics and debug config only, with no WebView, push or LoadSir
        // setup.
        if (isMainProcess(application)) {
            initApplication(application)
        }
    }

    override fun onInit(application: AppContextProvider) {
        // Logging is on only when the log_enable string resource is exactly "true". Any other
        // value, such as "TRUE" or "1", turns it off.
        LogUtil.setEnabled(application.getString(R.string.log_enable) == "true")
        AppSettingsInitializer.init(application)
        initSmartRefresh()
        // The ad SDK, and with it the media service callback, is started only in the main process.
        if (isMainProcess(application)) {
            initAdSdk(application)
        }
    }

    override fun onLateInit(application: AppContextProvider) {
    }

    override fun onDeferredInit() {
        // Applies the same TBS flags as initApplication, but with no main-process check.
        initTbsSettings(AppContextProvider.context())
        LocationService.start()
    }

    /** Whether the privacy reminder was closed on an earlier start. */
    fun hasShownPrivateRemind(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PRIVATE_REMIND, false)

    /**
     * Sets the flag that hasShownPrivateRemind reads. apply() writes to disk in the background,
     * but a read in the same process sees the new value at once.
     */
    fun markPrivateRemindShown(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PRIVATE_REMIND, true).apply()
    }

    /**
     * The preferences file and key are shared by the two privacy-reminder methods, so both must
     * use the same pair.
     */
    private const val PREFS = "app_init"
    private const val KEY_PRIVATE_REMIND = "private_remind_shown"

    private fun initAdSdk(application: Application) {
        // MediaInitAction is handed over as a no-argument callback that initialises the media
        // service with this Application when it is invoked.
        AdSdkHelper.init(application, "YOUR_AD_APP_ID", MediaInitAction(application))
    }

    private fun initApplication(application: Application) {
        // The data-directory suffix is set first, ahead of the TBS settings and the idle-time
        // WebView pool warm-up.
        setWebViewDataDirectorySuffix()
        initTbsSettings(application)
        initUmeng(application)
        initLoadSir()
        // The pool warm-up waits until this thread's queue has no pending messages. Because
        // preInitWebViewPool returns false, the idle handler is removed after one run.
        Looper.myQueue().addIdleHandler { preInitWebViewPool() }
    }

    /**
     * Returns false so that, when used as an IdleHandler, it runs only once.
     */
    fun preInitWebViewPool(): Boolean {
        WebViewPool.preInit()
        LogUtil.log("AppWebViewPool", "preInit")
        return false
    }

    /**
     * Builds a user agent that is safe to put in a header. It falls back to the http.agent system
     * property if the WebView default throws.
     */
    private fun getUserAgent(): String {
        val defaultUserAgent = try {
            WebSettings.getDefaultUserAgent(AppContextProvider.context())
        } catch (e: Exception) {
            System.getProperty("http.agent")
        }
        val sb = StringBuffer()
        val length = defaultUserAgent.length
        for (i in 0 until length) {
            val c = defaultUserAgent[i]
            if (c.code <= 31 || c.code >= 127) {
                sb.append(String.format("\\u%04x", c.code))
            } else {
                sb.append(c)
            }
        }
        return sb.toString()
    }

    private fun setWebViewDataDirectorySuffix() {
        // Below API 28 nothing is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getCurrentProcessName(AppContextProvider.context())
            val packageName = AppContextProvider.context().packageName
            // The suffix is set only when the process name is known and differs from the package
            // name.
            if (packageName != processName && processName != null) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    /**
     * Matches Process.myPid() against the running app processes. Returns null for a null context
     * or when no entry matches.
     */
    private fun getCurrentProcessName(context: Context?): String? {
        if (context == null) return null
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val iterator = manager.runningAppProcesses.iterator()
        while (iterator.hasNext()) {
            val processInfo = iterator.next()
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }

    /**
     * Passes two TBS loader flags, both true, to QbSdk.
     */
    private fun initTbsSettings(application: Application) {
        val tbsSettings = HashMap<String, Any>()
        tbsSettings["use_speedy_classloader"] = true
        tbsSettings["use_dexloader_service"] = true
        QbSdk.initTbsSettings(tbsSettings)
    }

    /**
     * Registers four status callbacks and makes LoadingCallback the default, so a newly registered
     * LoadService starts in the loading state.
     */
    private fun initLoadSir() {
        LoadSir.beginBuilder()
            .addCallback(EmptyCallback())
            .addCallback(EmptyRecordCallback())
            .addCallback(ErrorCallback())
            .addCallback(LoadingCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .commit()
    }

    private fun initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            com.scwang.smart.refresh.header.MaterialHeader(context).setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorAccent)
            )
        }
        // The footer creator returns CustomRefreshFooter.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            CustomRefreshFooter(context)
        }
        // Applied to every layout: load-more works even when content is short, and the footer
        // follows when there is no more data. Auto load-more and over-scroll bounce are off.
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            layout.setEnableLoadMoreWhenContentNotFull(true).setEnableFooterFollowWhenNoMoreData(true)
                .setEnableScrollContentWhenLoaded(true).setEnableAutoLoadMore(false).setEnableOverScrollBounce(false)
        }
    }

    /**
     * 初始化友盟SDK
     */
    private fun initUmeng(application: Application) {
        // The push setup takes keys and the channel from resources and ChannelHelper. The file
        // provider authority is packageName + ".fileprovider", and OfflinePushAction opens the
        // URLs of offline messages.
        val appKey = application.getString(R.string.ummeng_app_key)
        val channel = ChannelHelper.getChannel()
        val pushKey = application.getString(R.string.ummeng_push_secert)
        val weixinKey = application.getString(R.string.weixin_key)
        val weixinSecert = application.getString(R.string.weixin_secert)
        AnalyticsManager.initPush(
            application,
            appKey,
            channel,
            pushKey,
            weixinKey,
            weixinSecert,
            application.packageName + ".fileprovider",
            OfflinePushAction
        )
    }
}
