package app.main.helpers

import app.ads.AdCallback
import com.bytedance.sdk.openadsdk.CSJAdError

/**
 * All three overridden ad callbacks are empty, so these events are ignored.
 */
class AdCallbackAdapter:AdCallback(){
    override fun onAdClosed() {
    }

    override fun onAdShown() {
    }

    override fun onAdError(reason: CSJAdError?) {
    }


}
