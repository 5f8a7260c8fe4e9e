package app.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

class FullScreenVideoListener(private val listener: SplashCallback, private val activity: Activity) : TTAdNative.FullScreenVideoAdListener {

    override fun onError(p0: Int, p1: String?) {
        listener.onAdError(null)
    }

    override fun onFullScreenVideoCached() {}

    override fun onFullScreenVideoCached(p0: TTFullScreenVideoAd?) {}

    /**
     * Shown is reported on load, before the video is displayed. A null ad still reports shown but
     * displays nothing.
     */
    override fun onFullScreenVideoAdLoad(p0: TTFullScreenVideoAd?) {
        listener.onSplashShown()
        p0?.showFullScreenVideoAd(activity)
    }
}
