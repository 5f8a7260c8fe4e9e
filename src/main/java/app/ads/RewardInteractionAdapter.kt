package app.ads

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Forwards reward video events to an optional listener. Both reward callbacks map to
 * onRewardVerify, so a listener can see it more than once per ad. A close reaches the listener as
 * onAdClose with the shown ecpm, read before the ad is destroyed; a tap on the video bar as
 * onAdVideoBarClick.
 */
class RewardInteractionAdapter(private val listener: RewardVideoListener?,
                               private val ad: TTRewardVideoAd): TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdClose() {
        listener?.let {
            val ecpm = ad.mediationManager.showEcpm.ecpm
            it.onAdClose(ecpm)
        }
        ad.mediationManager.destroy()
    }

    override fun onAdShow() {
        listener?.onAdShow()
    }

    override fun onAdVideoBarClick() {
        listener?.onAdVideoBarClick()
    }

    override fun onRewardArrived(verified: Boolean, rewardType: Int, extra: Bundle?) {
        listener?.onRewardVerify()
    }

    override fun onRewardVerify(verified: Boolean, amount: Int, name: String?, errorCode: Int, errorMsg: String?) {
        listener?.onRewardVerify()
    }

    override fun onSkippedVideo() {
        listener?.onSkippedVideo()
    }

    override fun onVideoComplete() {
        listener?.onVideoComplete()
    }

    override fun onVideoError() {
        listener?.onVideoError()
    }

}
