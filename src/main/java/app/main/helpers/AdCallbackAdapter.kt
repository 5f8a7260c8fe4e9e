package app.main.helpers

import app.ads.SplashCallback
import com.bytedance.sdk.openadsdk.CSJAdError

/**
 * All three overridden splash callbacks are empty, so these events are ignored.
 */
class AdCallbackAdapter:SplashCallback(){
    override fun onAdClosed() {
    }

    override fun onSplashShown() {
    }

    override fun onAdError(reason: CSJAdError?) {
    }


}
