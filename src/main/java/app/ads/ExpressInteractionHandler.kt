/*
 * Maps express ad rendering to the optional AdCallback: a successful render counts as shown and a
 * failed one as an error with null, while show and click are ignored.
 */
package app.ads

import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class ExpressInteractionHandler(private val listener: AdCallback?) : TTNativeExpressAd.ExpressAdInteractionListener {

    override fun onAdShow(view: View?, type: Int) {

    }

    override fun onAdClicked(view: View?, type: Int) {

    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        listener?.onAdShown()
    }

    override fun onRenderFail(view: View?, message: String?, code: Int) {
        listener?.onAdError(null)
    }
}
