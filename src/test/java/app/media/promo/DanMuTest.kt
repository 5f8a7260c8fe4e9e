/*
 * Drives a DanMuController in a 1080x300 activity. DanMuBuilder.showPromo must add exactly one
 * item, whose text is built from the amount and nickname. The item must stay while the main looper
 * clock is advanced by 2 s, and be gone from showing after 20 s more. Each advance of the clock is
 * followed by a draw onto an off-screen bitmap canvas before showing is checked.
 */
package app.media.promo

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.FrameLayout
import app.auth.model.EventDialogInfo
import base.app.AppContextProvider
import base.danmu.DanMuController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = AppContextProvider::class)
class DanMuTest {
    @Test
    fun aWithdrawalMessageCrossesTheDanmakuAndLeaves() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val danmu = DanMuController(host)
        host.setContentView(danmu, FrameLayout.LayoutParams(1080, 300))
        // Measuring and laying out gives the view the 1080 px width the item has to cross.
        danmu.measure(1080, 300); danmu.layout(0, 0, 1080, 300)

        DanMuBuilder.showPromo(host, danmu, EventDialogInfo(amount = "0.3", nickname = "好友"))

        assertEquals("恭喜好友提现0.3元", danmu.showing.single().text.toString())
        val canvas = Canvas(Bitmap.createBitmap(1080, 300, Bitmap.Config.ARGB_8888))
        // This first draw happens before any clock advance, so the item starts out from the moment
        // it was added.
        danmu.draw(canvas)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        danmu.draw(canvas)
        // Two seconds in, the single item is still on screen.
        assertEquals(1, danmu.showing.size)
        // At its speed the item is past the left edge well within 20 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        danmu.draw(canvas)
        // The final draw after the long advance must leave showing empty.
        assertTrue(danmu.showing.isEmpty())
    }
}
