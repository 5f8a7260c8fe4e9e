package cn.talveto.up.good.drama.widget.lotteryNine

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.auth.model.LotteryItem
import app.drama.lottery.LotteryAdapter
import cn.talveto.up.good.drama.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LotteryViewTest {

    @Test
    fun centreTapAsksForTheAdAndTheSpinStopsOnTheGivenPrize() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LotteryView(activity)
        activity.setContentView(view)
        val events = mutableListOf<String>()
        val prizes = ArrayList((1..8).map { LotteryItem(title = "prize$it", id = it) })
        view.setDataAndListener(prizes, object : LotteryView.LotteryListener {
            override fun onLotteryStart() { events += "stopped" }
            override fun onLotteryEnd() { events += "tapped" }
        })
        shadowOf(Looper.getMainLooper()).idle()

        // The centre cell (adapter position 4) holds no prize: a tap on it asks for the ad.
        view.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<android.view.View>(R.id.iv_bg).performClick()
        assertEquals(listOf("tapped"), events)

        view.startLottery(3)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf("tapped", "stopped"), events)
        // Data index 3 sits at adapter position 5 (middle right) and is the highlighted cell.
        val name = view.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<TextView>(R.id.tv_lottery_name)
        assertEquals("prize4", name.text.toString())
        assertTrue(name.isSelected)
        // The centre's holder, rebound as a ring cell as a recycled holder is, keeps no centre tap.
        val centre = view.findViewHolderForAdapterPosition(4) as LotteryAdapter.LotteryViewHolder
        (view.adapter as LotteryAdapter).bindViewHolder(centre, 0)
        centre.itemView.findViewById<android.view.View>(R.id.iv_bg).performClick()
        assertEquals(listOf("tapped", "stopped"), events)
    }
}
