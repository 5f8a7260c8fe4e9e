/*
 * Starts the ad SDK at most once per process: init checks the started flag, then initSdk builds
 * the config and passes the callback through AdSdkInitCallback, which runs it only on success.
 */
package app.ads

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

object AdSdkHelper {

    const val TAG = "AdSDKHelper"
    private var started = false

    fun init(context: Context, siteId: String, callback: () -> Unit) {
        // The SDK is started once per process, whichever init hook comes first.
        if (started) return
        // Set before the SDK call, so a later init returns early even if this start fails.
        started = true
        initSdk(context, siteId, callback)
    }

    private fun initSdk(context: Context, siteId: String, callback: () -> Unit) {
        TTAdSdk.init(context, TTAdConfig.Builder()
                .appId(siteId)
                .useTextureView(false)
                .appName("淘好剧")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(true)
                .build(), AdSdkInitCallback(callback))
    }
}
