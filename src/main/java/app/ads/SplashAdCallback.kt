package app.ads

import com.bytedance.sdk.openadsdk.CSJSplashAd

/**
 * Forwards splash show and close to AdCallback. Clicks are ignored.
 */
class SplashAdCallback(private val listener: AdCallback) : CSJSplashAd.SplashAdListener {

    override fun onSplashAdShow(ad: CSJSplashAd?) {
        listener.onAdShown()
    }

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        listener.onAdClosed()
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {

    }
}
