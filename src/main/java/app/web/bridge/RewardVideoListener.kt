/*
 * Turns reward-video callbacks into numeric codes for WebViewHelper.forwardReward: 1 skipped, 2
 * cached, 3 shown, 4 closed, 5 bar clicked, 6 reward verified, 7 completed, and 0 with an error
 * info on failure.
 */
package app.web.bridge

import app.ads.VideoAdErrorInfo

/**
 * 激励视频回调适配器
 *
 * 将激励视频的各种回调事件转发给 WebViewHelper
 */
class RewardVideoListener(private val delegate: WebViewHelper) : app.ads.RewardVideoListener {

    override fun onAdShow() {
        delegate.forwardReward(3)
    }

    override fun onVideoError() {
        delegate.forwardReward(0,
            VideoAdErrorInfo(0, "请求激励视频失败"))
    }

    override fun onRewardVerify() {
        delegate.forwardReward(6)
    }

    override fun onVideoComplete() {
        delegate.forwardReward(7)
    }

    override fun onAdVideoBarClick() {
        delegate.forwardReward(5)
    }

    /**
     * The ecpm argument is dropped; only code 4 is forwarded.
     */
    override fun onAdClose(ecpm: String) {
        delegate.forwardReward(4)
    }

    override fun onRewardVideoCached() {
        delegate.forwardReward(2)
    }

    override fun onSkippedVideo() {
        delegate.forwardReward(1)
    }
}
