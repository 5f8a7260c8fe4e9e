package app.ads

import com.bytedance.sdk.openadsdk.CSJSplashAd

/**
 * Forwards splash show and close to SplashCallback. Clicks are ignored.
 */
class SplashAdCallback(private val listener: SplashCallback) : CSJSplashAd.SplashAdListener {

    override fun onSplashAdShow(ad: CSJSplashAd?) {
        listener.onSplashShown()
    }

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        listener.onAdClosed()
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {

    }
}
