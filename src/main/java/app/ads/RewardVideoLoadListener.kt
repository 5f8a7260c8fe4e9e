/*
 * Loads a reward video and shows it once cached: a load error reaches the listener as
 * onVideoError, and onRewardVideoAdLoad does nothing. In the cached case, ad events go through
 * RewardInteractionAdapter, and onRewardVideoCached is sent whether or not the ad was ready to
 * show.
 */
package app.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class RewardVideoLoadListener(private val listener: RewardVideoListener?, private val activity: Activity) : TTAdNative.RewardVideoAdListener {

    override fun onError(code: Int, message: String?) {
        listener?.onVideoError()
    }

    override fun onRewardVideoCached() {

    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {

    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd) {
        // Playback starts only when mediation reports ready, with the interaction listener
        // already attached.
        ad.setRewardAdInteractionListener(RewardInteractionAdapter(listener, ad))
        if (ad.mediationManager.isReady) {
            /** 已经preload成功，直接调用show方法进行展示 */
            ad.showRewardVideoAd(activity);
        }

        listener?.onRewardVideoCached()
    }
}
