/*
 * Relays interstitial ad callbacks to WebViewHelper.forwardReward as numeric codes: 0 with an
 * error info on failure, 2 when shown, 4 when closed.
 */
package app.web.bridge

import com.bytedance.sdk.openadsdk.CSJAdError

import app.ads.VideoAdErrorInfo

/**
 * 插屏广告回调适配器
 *
 * 将插屏广告的各种回调事件转发给 WebViewHelper
 */
class InterstitialListener(private val delegate: WebViewHelper) : app.ads.AdCallback() {

    override fun onAdError(error: CSJAdError?) {
        delegate.forwardReward(0,
            VideoAdErrorInfo(0, "请求插屏失败"))
    }

    override fun onAdShown() {
        delegate.forwardReward(2)
    }

    override fun onAdClosed() {
        delegate.forwardReward(4)
    }
}
