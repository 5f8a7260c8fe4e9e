package app.ads

import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * Render success is reported as shown, and render failure as an error with null. Shows and clicks
 * are ignored.
 */
class ExpressInteractionWrapper(private val listener: SplashCallback?) : TTNativeExpressAd.ExpressAdInteractionListener {

    override fun onRenderFail(view: View?, message: String?, code: Int) {
        listener?.onAdError(null)
    }

    override fun onAdShow(view: View?, type: Int) {

    }

    override fun onAdClicked(view: View?, type: Int) {

    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        listener?.onSplashShown()
    }

}
