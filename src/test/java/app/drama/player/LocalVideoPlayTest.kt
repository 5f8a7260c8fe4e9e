/*
 * Tests local video playback. A PlayListAdapter row click must start FullPlayActivity with the
 * file path, and that activity plays the file full screen. AppHelper.scanVideos must pair a
 * MediaStore video row with its thumbnail row and close every cursor it opens. The first test
 * registers the clip with ShadowMediaPlayer before anything plays. The second registers a
 * MediaStore provider whose answer depends on the queried URI.
 */
package app.drama.player

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import app.helper.AppHelper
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowContentResolver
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
        // The host is a plain Activity, so the click's intent is only recorded and no player
        // screen opens from here.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        val adapter = PlayListAdapter()
        list.adapter = adapter
        host.setContentView(list, FrameLayout.LayoutParams(1080, 1920))
        adapter.setData(listOf(VideoEntity(duration = 61000, path = "/sdcard/Movies/trip.mp4", name = "trip.mp4")))
        // A RecyclerView adds no children until it has been measured and laid out, so
        // getChildAt(0) needs this explicit pass.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)

        list.getChildAt(0).performClick()

        // nextStartedActivity returns the Intent that the click passed to startActivity.
        // FullPlayActivity is only built from that Intent below.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(FullPlayActivity::class.java.name, started.component?.className)
        assertEquals("/sdcard/Movies/trip.mp4", started.getStringExtra("path"))
        val player = Robolectric.buildActivity(FullPlayActivity::class.java, started).setup().get()
        val video = player.findViewById<VideoView>(R.id.mVideoView)
        assertTrue(video.isFullScreen)
        // Idling the main looper runs the queued player work, so duration can reflect the
        // registered 61000 ms clip.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(61000L, video.duration)
    }

    @Test
    fun scanningFindsAVideosThumbAndClosesItsCursors() {
        // Every cursor the provider returns is kept here, so that afterwards the test can check
        // that scanVideos closed each one.
        val cursors = mutableListOf<MatrixCursor>()
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, columns: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
                MatrixCursor(columns).apply {
                    // The video query gets one row: id 1, the path and duration 61000. Any other
                    // URI gets the thumbnail path and 1. The columns come from the caller's
                    // projection, so each row's order must match what scanVideos asks for.
                    addRow(if (uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) arrayOf<Any>(1, "/sdcard/Movies/trip.mp4", 61000) else arrayOf<Any>("/sdcard/trip.jpg", 1))
                    cursors += this
                }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        assertEquals("/sdcard/trip.jpg", AppHelper.scanVideos(RuntimeEnvironment.getApplication()).single().thumbPath)
        // Two queries were made, one for videos and one for the thumbnail, and both cursors must
        // be closed.
        assertEquals(listOf(true, true), cursors.map { it.isClosed })
    }
}
