package app.ads

import com.bytedance.sdk.openadsdk.CSJSplashAd

/**
 * Forwards splash show and close to SplashCallback. Clicks are ignored.
 */
class SplashAdCallback(private val listener: SplashCallback) : CSJSplashAd.SplashAdListener {

    override fun onSplashAdShow(p0: CSJSplashAd?) {
        listener.onSplashShown()
    }

    override fun onSplashAdClose(p0: CSJSplashAd?, p1: Int) {
        listener.onAdClosed()
    }

    override fun onSplashAdClick(p0: CSJSplashAd?) {

    }
}
