package app.web.bridge

import app.ads.SplashCallback
import com.bytedance.sdk.openadsdk.CSJAdError

/**
 * 闪屏广告回调空实现
 */
class AdEmptyListener : SplashCallback() {
    /**
     * Every overridden splash event is ignored.
     */
    override fun onAdClosed() {
        // 空实现
    }

    override fun onAdError(error: CSJAdError?) {
        // 空实现
    }

    override fun onSplashShown() {
        // 空实现
    }
}
