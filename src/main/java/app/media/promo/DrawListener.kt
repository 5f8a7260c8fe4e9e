/*
 * Forwards Draw feed events from the bytedance SDK to Media2Fragment. It keeps the fragment's
 * separate videoPlayer in step with feed playback and refreshes data after a feed refresh.
 */
package app.media.promo

import com.bytedance.sdk.dp.IDPDrawListener
import app.config.manager.AppConfigManager

class DrawListener(
    private val owner: Media2Fragment
) : IDPDrawListener() {

    /**
     * With isShowBox on, playback resumes whenever a video starts while the player is idle.
     */
    override fun onDPVideoPlay(extraMap: MutableMap<String, Any>?) {
        super.onDPVideoPlay(extraMap)
        if (AppConfigManager.isShowBox && !owner.videoPlayer.isPlaying()) {
            owner.videoPlayer.resume()
        }
    }

    override fun onDPRefreshFinish() {
        super.onDPRefreshFinish()
        owner.refreshData()
    }

    /**
     * Pause and continue skip the super call and map straight onto the owner's player.
     */
    override fun onDPVideoPause(map: Map<String, Any>) {
        owner.videoPlayer.pause()
    }

    override fun onDPVideoContinue(map: Map<String, Any>) {
        owner.videoPlayer.resume()
    }
}
