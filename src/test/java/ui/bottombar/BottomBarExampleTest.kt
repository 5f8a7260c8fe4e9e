package ui.bottombar

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BottomBarExampleTest {
    @Test
    fun bottomBarSwitchesPages() {
        val activity = Robolectric.buildActivity(BottomBarExampleActivity::class.java).setup().get()
        assertEquals(2, activity.bottomBar.fragments.size)
        assertEquals(0, activity.pager.currentItem)
        // the tab after the custom button is the second page
        (activity.bottomBar.getChildAt(2) as RadioButton).isChecked = true
        assertEquals(1, activity.pager.currentItem)
        activity.bottomBar.currentItem = 0
        assertEquals(0, activity.pager.currentItem)
    }

    @Test
    fun progressUpdaterMovesTheProgress() {
        val uri = Uri.parse("file:///sdcard/demo.mp4")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(org.robolectric.RuntimeEnvironment.getApplication(), uri),
            ShadowMediaPlayer.MediaInfo(10_000, 0))
        val activity = Robolectric.buildActivity(ProgressUpdaterExampleActivity::class.java,
            Intent(Intent.ACTION_VIEW, uri)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4400))
        // ticks at whole seconds; positions are rounded to the second
        assertEquals(4000, activity.playerView.progress)
        assertEquals(4000, activity.progressBar.progress)
        assertEquals(10_000, activity.progressBar.max)
    }
}
