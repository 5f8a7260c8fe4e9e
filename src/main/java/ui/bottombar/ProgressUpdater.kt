/*
 * Copies the player's position into the view's progress, rounded to whole seconds except in the
 * final second, then notifies the callback.
 */
package ui.bottombar

import cn.briletia.gumpert.common.widgets.PlayerView
import kotlin.math.roundToInt

class ProgressUpdater(val playerView: PlayerView) : Runnable {
    override fun run() {
        var prog = playerView.mediaPlayer.currentPosition
        if (prog + 1000 < playerView.mediaPlayer.duration) {
            // round to whole seconds
            prog = (prog / 1000.0f).roundToInt() * 1000
        }
        playerView.progress = prog
        playerView.callback?.onProgressUpdate(playerView)
    }
}
