/*
 * Runs the three draw-video tab fragments against the test backend after a real SMS login. open
 * logs in, loads the tab config, starts the media SDK through MediaInitAction, and adds the
 * fragment to a Host activity. It then waits until the fragment's first child fragment is resumed.
 * The tests follow countdown rounds of ROUND_MILLIS through the float view's counter, the packet
 * dialog, the reward dialog and the danmaku. They also check that the backend credits a draw only
 * once.
 */
package app.media.promo

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.config.MediaInitAction
import app.config.manager.AppConfigManager
import app.drama.dialog.RewardDialog
import app.main.base.BaseTrackedActivity
import app.net.repository.WalletRepository
import app.net.repository.requestLogin
import app.net.repository.requestVerify
import base.danmu.DanMuController
import base.result.ApiResult
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.BackendRule
import testsupport.awaitMain
import java.time.Duration

/** The draw-video tabs against the content SDK, ad SDK and backend stand-ins, logged in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DramaApplication::class)
class MediaTabsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Host only gives the fragments a BaseTrackedActivity with a layout and a page name. The
     * layout's content doesn't matter, since fragments are added to android.R.id.content.
     */
    class Host : BaseTrackedActivity() {
        override fun getLayoutId() = R.layout.activity_withdrawals_recode
        override fun getPageName() = "host"
    }

    private lateinit var host: ActivityController<Host>
    /**
     * Passed to awaitMain for changes that come only at the end of a countdown round.
     */
    private val round = Duration.ofMillis(PacketCountdown.ROUND_MILLIS)

    private fun <T : Fragment> open(fragment: T): T {
        val phone = "13800002222"
        // The verify request makes the server issue a code, and smsCode reads that code back for
        // the login.
        runBlocking { requestVerify(phone, "", ""); requestLogin("", phone, backend.server.smsCode(phone)!!) }
        AppConfigManager.refreshTabInfo()
        // Waiting for isShowBox makes sure the tab config reply has arrived before the media SDK
        // starts and the fragment reads it.
        awaitMain { AppConfigManager.isShowBox }
        MediaInitAction(RuntimeEnvironment.getApplication()).invoke()
        host = Robolectric.buildActivity(Host::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Each tab hosts its feed in a child fragment. The tests start only once that child is
        // resumed.
        awaitMain { fragment.childFragmentManager.fragments.isNotEmpty() && fragment.childFragmentManager.fragments[0].isResumed }
        return fragment
    }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    @Test
    fun theDrawFeedPlaysAndTheCountdownFollowsIt() {
        val tab = open(Media2Fragment())
        assertTrue((tab.childFragmentManager.fragments[0].view as TextView).text.startsWith("归途"))
        assertTrue(tab.countdown.isPlaying())
        // Pausing and resuming the host activity must stop and restart the countdown, so it runs
        // only while the screen is in the foreground.
        host.pause()
        assertFalse(tab.countdown.isPlaying())
        host.resume()
        assertTrue(tab.countdown.isPlaying())
        // the lottery entry shows the server's box count: all ten draws left before the cash red packet
        awaitMain { tab.view(R.id.ll_lottery).visibility == View.VISIBLE }
        assertEquals("10/10", (tab.view(R.id.tv_lottery_count) as TextView).text.toString())
        // After one round the pocket pop shows, while cons_hb stays gone.
        awaitMain(round) { tab.mFloatView.findViewById<View>(R.id.la_pocket_pop).visibility == View.VISIBLE }
        assertEquals(View.GONE, tab.mFloatView.findViewById<View>(R.id.cons_hb).visibility)
    }

    @Test
    fun threeRoundsFillThePacketWhichOpensAndCreditsTheReward() {
        val tab = open(MediaFloatFragment())
        val label = tab.floatView.findViewById<TextView>(R.id.tv_count)
        // Three rounds fill the counter to 3/3.
        awaitMain(round) { label.text == "3/3" }
        val pop = tab.floatView.findViewById<View>(R.id.la_pocket_pop)
        awaitMain(round) { pop.visibility == View.VISIBLE }
        pop.performClick()
        val packet = ShadowDialog.getLatestDialog()
        packet.findViewById<View>(R.id.iv_all_take).performClick()
        awaitMain { packet.findViewById<View>(R.id.ll_open_list).visibility == View.VISIBLE }
        // Closing the opened packet must show a RewardDialog with 200. By then the counter has
        // begun a new round at 1/3.
        packet.findViewById<View>(R.id.iv_close).performClick()
        val reward = ShadowDialog.getLatestDialog() as RewardDialog
        assertTrue(reward.isShowing)
        assertEquals("200", reward.findViewById<TextView>(R.id.tv_money).text.toString())
        assertEquals("1/3", label.text.toString())
        // the danmaku shows the page's withdrawal message
        val danmu = tab.view(R.id.dm_promo) as DanMuController
        awaitMain { danmu.showing.isNotEmpty() }
        assertEquals("恭喜小林提现5.00元", danmu.showing[0].text.toString())
    }

    @Test
    fun aFinishedRoundIsADrawRewardedOnceThroughTheBackend() {
        val tab = open(MediaFragment())
        val gain = tab.mFloatView.findViewById<TextView>(R.id.tv_monry)
        // The first finished round shows +5 as the gain within a second.
        awaitMain(Duration.ofSeconds(1)) { gain.text == "+5" }
        assertTrue(tab.drawCount >= 1)
        // the server has credited the first draw: it refuses to credit it again
        runBlocking { assertTrue(WalletRepository.rewardVideo(0, "1") is ApiResult.Failure) }
    }
}
