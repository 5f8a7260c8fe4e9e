package app.ads

/**
 * These are lifecycle callbacks for a video ad; onAdError carries only a message string.
 */
interface VideoAdListener {
    fun onAdShow()
    fun onAdClosed()
    fun onVideoComplete()
    fun onSkippedVideo()
    fun onAdError(msg: String)
    fun onVideoError()
    fun onRewardVerify()
    fun onRewardVideoCached()
}
