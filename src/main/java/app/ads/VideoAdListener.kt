package app.ads

/**
 * These are lifecycle callbacks for a video ad; onAdClose carries the shown ecpm as a string.
 */
interface VideoAdListener {
    fun onAdShow()
    fun onAdVideoBarClick()
    fun onVideoComplete()
    fun onSkippedVideo()
    fun onAdClose(ecpm: String)
    fun onVideoError()
    fun onRewardVerify()
    fun onRewardVideoCached()
}
