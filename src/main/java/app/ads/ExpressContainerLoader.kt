/*
 * Fills a given container with an express ad: on load it shows the container and adds the first
 * ad's view, and on error it logs, hides the container and sends onAdError(null).
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import common.util.ext.gone
import common.util.ext.visible
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.blankj.utilcode.util.LogUtils

class ExpressContainerLoader(
        private val container: ViewGroup,
        private val activity: Activity,
        private val listener: AdCallback?) : TTAdNative.NativeExpressAdListener {

    override fun onError(code: Int, message: String?) {
        LogUtils.e(message)
        container.gone()
        listener?.onAdError(null)
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
        // Shown before the size check, so an empty list leaves the container visible with nothing
        // added.
        container.visible()
        if (ads.size > 0) {
            val ad = ads[0]
            container.addView(ad.expressAdView)

            ad.setExpressInteractionListener(ExpressInteractionHandler(listener))
            ad.setDislikeCallback(activity, DislikeRemoveListener(container))
        }
    }

}
