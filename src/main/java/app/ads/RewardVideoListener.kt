package app.ads

/**
 * Redeclares inherited members unchanged; implementers still owe onRewardVerify and
 * onRewardVideoCached.
 */
interface RewardVideoListener: VideoAdListener {
    override fun onAdShow()
    override fun onSkippedVideo()
    override fun onAdClosed()
    override fun onVideoError()
    override fun onAdError(msg: String)
    override fun onVideoComplete()
}
