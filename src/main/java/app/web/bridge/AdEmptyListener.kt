package app.web.bridge

import app.ads.AdCallback
import com.bytedance.sdk.openadsdk.CSJAdError

/**
 * 全屏视频广告回调空实现
 */
class AdEmptyListener : AdCallback() {
    /**
     * Every overridden ad event is ignored.
     */
    override fun onAdClosed() {
        // 空实现
    }

    override fun onAdError(error: CSJAdError?) {
        // 空实现
    }

    override fun onAdShown() {
        // 空实现
    }
}
