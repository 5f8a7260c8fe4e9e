/*
 * Passes a reward video's eCPM to the caller only after the reward is verified. onRewardVerify
 * sets a shared Ref.BooleanRef, and onAdClose and onVideoError read it.
 */
package app.helper

import com.blankj.utilcode.util.ToastUtils

import app.ads.RewardVideoListener

import kotlin.jvm.internal.Ref

class RewardAdCallback(
    private val rewardFlag: Ref.BooleanRef,
    private val ecpmCallback: (String) -> Unit
) : RewardVideoListener {

    override fun onAdShow() {}

    override fun onRewardVideoCached() {}

    override fun onVideoComplete() {}

    override fun onVideoError() {
        ToastUtils.showShort("网络异常请稍后，请稍后重试")
        // 已获得奖励时回调空的 ecpm
        if (rewardFlag.element) {
            ecpmCallback.invoke("")
        }
    }

    override fun onRewardVerify() {
        // Nothing in this class sets the flag back to false, so it stays true for every later
        // event on the same Ref.
        rewardFlag.element = true
    }

    override fun onAdClose(ecpm: String) {
        // 已获得奖励时回传 ecpm
        if (rewardFlag.element) {
            ecpmCallback.invoke(ecpm)
        }
    }

    override fun onAdVideoBarClick() {
    }

    override fun onSkippedVideo() {}
}
