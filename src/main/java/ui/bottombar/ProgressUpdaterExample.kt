/*
 * Prepares the player asynchronously. Once it is prepared, the bar's maximum is set to the
 * duration, playback starts and a one-second tick begins. Each tick runs the updater and schedules
 * itself again, and onDestroy stops the ticks before releasing the player.
 */
package ui.bottombar

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.ProgressBar
import cn.briletia.gumpert.common.widgets.PlayerView

/**
 * Example: plays the video named by the intent's data in a PlayerView; a ProgressUpdater runs
 * every second and its callback moves the progress bar.
 */
class ProgressUpdaterExampleActivity : Activity(), PlayerView.Callback {
    lateinit var playerView: PlayerView
    lateinit var progressBar: ProgressBar
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        // Lazy, so the updater is made on the first tick, after onCreate has assigned playerView.
        val updater by lazy { ProgressUpdater(playerView) }
        override fun run() {
            updater.run()
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerView = PlayerView(this).also { it.callback = this }
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(playerView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(progressBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        })
        playerView.mediaPlayer.apply {
            // The intent must carry data; without it, the !! throws.
            setDataSource(this@ProgressUpdaterExampleActivity, intent.data!!)
            setOnPreparedListener {
                progressBar.max = it.duration
                it.start()
                // The first tick comes a second after playback starts, not at once.
                handler.postDelayed(tick, 1000)
            }
            prepareAsync()
        }
    }

    override fun onProgressUpdate(view: PlayerView) {
        progressBar.progress = view.progress
    }

    override fun onDestroy() {
        // Removing the tick first keeps it from touching a player that has been released.
        handler.removeCallbacks(tick)
        playerView.mediaPlayer.release()
        super.onDestroy()
    }
}
