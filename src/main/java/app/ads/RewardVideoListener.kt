/*
 * Rewarded-video listener that redeclares six VideoAdListener callbacks; implementers still owe
 * onRewardVerify and onRewardVideoCached.
 */
package app.ads

interface RewardVideoListener: VideoAdListener {
    override fun onAdShow()
    override fun onSkippedVideo()
    override fun onAdVideoBarClick()
    override fun onVideoError()
    override fun onAdClose(ecpm: String)
    override fun onVideoComplete()
}
