/*
 * Connects its MediaPlayer to the surface for as long as the surface exists; progress and callback
 * are fields that others set and call.
 */
package cn.briletia.gumpert.common.widgets

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * A video surface with its MediaPlayer. [progress] is the position last pushed by a
 * ui.bottombar.ProgressUpdater, which then tells [callback].
 */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), SurfaceHolder.Callback {

    interface Callback {
        fun onProgressUpdate(view: PlayerView)
    }

    val mediaPlayer = MediaPlayer()
    var progress = 0
    var callback: Callback? = null

    init {
        // Registered at construction, so no surface event is missed.
        holder.addCallback(this)
    }

    /**
     * The player gets a display only once the surface exists.
     */
    override fun surfaceCreated(holder: SurfaceHolder) = mediaPlayer.setDisplay(holder)

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    /**
     * Clearing the display stops the player from drawing into a destroyed surface.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) = mediaPlayer.setDisplay(null)
}
