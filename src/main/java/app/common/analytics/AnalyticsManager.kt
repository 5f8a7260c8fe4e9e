/*
 * Wraps the Umeng calls the app needs. init pre-initialises statistics and caches the oaid.
 * initPush finishes initialisation and registers for push. The page and activity hooks forward
 * lifecycle events. The oaid and the push-url handler are kept in this object, and push urls go
 * through handleUrl to whatever initPush stored.
 */
package app.common.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.socialize.PlatformConfig
import com.umeng.umcrash.UMCrash

/** Umeng statistics and push: page events, the device's oaid and push token, and push urls. */
object AnalyticsManager {

    private var oaid = ""

    private var pushUrlHandler: (String) -> Unit = {}

    fun init(application: Application, appKey: String, channel: String) {
        UMConfigure.preInit(application, appKey, channel)
        // In manual mode pages are counted only through onPageStart and onPageEnd.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        // The oaid arrives asynchronously, so oaid() returns "" until then, and also returns "" if
        // the SDK gives null.
        UMConfigure.getOaid(application) { oaid = it ?: "" }
    }

    /** Starts Umeng with push; a push url reaches [handleUrl], which hands it to [onPushUrl]. */
    fun initPush(
        application: Application,
        appKey: String,
        channel: String,
        pushSecret: String,
        weixinKey: String,
        weixinSecret: String,
        fileProviderAuthority: String,
        onPushUrl: (String) -> Unit
    ) {
        // The handler is stored before anything else, so a url handled after initPush reaches the
        // caller; before initPush, handleUrl does nothing.
        pushUrlHandler = onPushUrl
        UMConfigure.init(application, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, pushSecret)
        // init starts the crash SDK, whose reporter downloads its config again and again for as
        // long as the download fails, leaking a socket each time: that download is switched off.
        UMCrash.getReporter()?.setEnableRefreshConfigFromRemote(false)
        PlatformConfig.setWeixin(weixinKey, weixinSecret)
        PushAgent.getInstance(application).register(object : IUmengRegisterCallback {
            // Registration results are ignored. pushToken reads the id later and gives "" while
            // none is known.
            override fun onSuccess(deviceToken: String) {}
            override fun onFailure(code: String, message: String) {}
        })
    }

    fun handleUrl(url: String) = pushUrlHandler(url)

    fun oaid(context: Context): String = oaid

    fun pushToken(context: Context): String = PushAgent.getInstance(context).registrationId ?: ""

    fun onActivityCreated(activity: Activity) = PushAgent.getInstance(activity).onAppStart()

    fun onPageStart(context: Context, pageName: String) = MobclickAgent.onPageStart(pageName)

    fun onPageEnd(context: Context, pageName: String) = MobclickAgent.onPageEnd(pageName)
}
