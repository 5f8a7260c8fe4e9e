package app.drama.player

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drama.player.adapter.PlayListAdapter
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.player.FullPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import base.app.AppContextProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
@Config(application = AppContextProvider::class)
class LocalVideoPlayTest {
    @Test
    fun aFoundVideoPlaysFullScreenOnClick() {
        // The device's media player knows the file: a one-minute clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Movies/trip.mp4"), ShadowMediaPlayer.MediaInfo(61000, 0))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        val adapter = PlayListAdapter()
        list.adapter = adapter
        host.setContentView(list, FrameLayout.LayoutParams(1080, 1920))
        adapter.setData(listOf(VideoEntity(duration = 61000, path = "/sdcard/Movies/trip.mp4", name = "trip.mp4")))
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)

        list.getChildAt(0).performClick()

        val started = shadowOf(host).nextStartedActivity
        assertEquals(FullPlayActivity::class.java.name, started.component?.className)
        assertEquals("/sdcard/Movies/trip.mp4", started.getStringExtra("path"))
        val player = Robolectric.buildActivity(FullPlayActivity::class.java, started).setup().get()
        val video = player.findViewById<VideoView>(R.id.mVideoView)
        assertTrue(video.isFullScreen)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(61000L, video.duration)
    }
}
