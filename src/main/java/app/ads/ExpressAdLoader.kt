/*
 * Takes an express ad load result: the first ad's view goes to onViewLoaded, its render results go
 * to the optional AdCallback via ExpressInteractionHandler, and a dislike pick goes to onDislike;
 * a load error sends onAdError(null).
 */
package app.ads

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class ExpressAdLoader(private val onViewLoaded: (View) -> Unit,
                      private val activity: Activity,
                      private val listener: AdCallback?,
                      private val onDislike: () -> Unit)
    : TTAdNative.NativeExpressAdListener {

        override fun onError(code: Int, message: String?) {
            listener?.onAdError(null)
        }

        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
            // Only the first ad is used; an empty list reports nothing at all.
            if (ads.size > 0) {
                val ad = ads[0]
                val view = ad.expressAdView
                onViewLoaded(view)
                ad.setExpressInteractionListener(ExpressInteractionHandler(listener))
                ad.setDislikeCallback(activity, DislikeCallback(onDislike))
            }
        }

    }
