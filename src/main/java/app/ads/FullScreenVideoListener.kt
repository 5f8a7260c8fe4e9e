/*
 * Shows a full-screen video ad as soon as it loads, telling the AdCallback onAdShown before the
 * show call even when the ad is null; load errors send onAdError(null), and cache events are
 * ignored.
 */
package app.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

class FullScreenVideoListener(private val listener: AdCallback, private val activity: Activity) : TTAdNative.FullScreenVideoAdListener {

    override fun onError(code: Int, message: String?) {
        listener.onAdError(null)
    }

    override fun onFullScreenVideoCached() {}

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {}

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        listener.onAdShown()
        ad?.showFullScreenVideoAd(activity)
    }
}
