/*
 * Opens DramaApiDetailActivity and DramaRecodeActivity as the app does and checks playing,
 * unlocking, VIP play, the episode picker and the watch history against the server BackendRule
 * holds. Dramas come from DPSdk.factory().requestDrama; open() starts the detail from a plain
 * AppCompatActivity host and builds the intent that start recorded, and screen() reads the
 * player's view as a TextView holding title and episode position. A tap on that view finishes an
 * episode; unlocks go through btn_take_it and then building and finishing the AdShowActivity the
 * detail started. The server's unlock counts are read back with WalletRepository.loadDrama.
 */
package cn.talveto.up.good.drama.ui.drama

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.config.manager.AppConfigManager
import app.config.manager.WithdrawalsConfigManager
import app.drama.dialog.LotteryDialog
import app.drama.loadsir.EmptyRecordCallback
import app.event.RefreshEvent
import app.drama.dialog.DramaUnlockDialog
import app.drama.dialog.UnlockDramaDialog
import app.net.repository.WalletRepository
import app.net.repository.requestLogin
import app.net.repository.requestVerify
import androidx.recyclerview.widget.RecyclerView
import base.result.ApiResult
import com.jeremyliao.liveeventbus.LiveEventBus
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.bytedance.sdk.openadsdk.AdShowActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.BackendRule
import testsupport.awaitMain
import java.time.Duration

/** The drama detail player and the watch-history screen, as the app opens them, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DramaApplication::class)
class DramaDetailJobsTest {
    /**
     * Each test reaches the server through backend.server.
     */
    @get:Rule
    val backend = BackendRule()
    /**
     * The poll step handed to every awaitMain.
     */
    private val step = Duration.ofMillis(50)
    private val phone = "13800002222"

    /**
     * requestVerify makes the server issue an SMS code for the phone, which requestLogin then
     * reads back with smsCode.
     */
    private fun login() = runBlocking {
        requestVerify(phone, "", "")
        requestLogin("", phone, backend.server.smsCode(phone)!!)
    }

    private fun drama(id: Long): DPDrama {
        var found: DPDrama? = null
        // found!! below only passes if onSuccess ran before requestDrama returned; onError leaves
        // found null.
        DPSdk.factory().requestDrama(listOf(id), object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(list: List<DPDrama>?, map: MutableMap<String, Any>?) { found = list!![0] }
            override fun onError(code: Int, msg: String?) {}
        })
        return found!!
    }

    /** Opens the detail the way the app's lists do, from a screen of the app. */
    private fun open(from: Activity, drama: DPDrama): DramaApiDetailActivity {
        // start() only asks the host to start the activity; the intent it recorded is taken back
        // and built through setup().
        DramaApiDetailActivity.start(from, drama)
        return Robolectric.buildActivity(DramaApiDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * The text starts with the title, a line break and the episode as current/total, so the sixth
     * of six reads 6/6.
     */
    private fun screen(detail: DramaApiDetailActivity) = detail.dpWidget!!.fragment.requireView() as TextView

    /**
     * Reads the server's unlock state for drama 1001, whose last_episode_num and num the tests
     * compare.
     */
    private fun unlockInfo() = runBlocking { (WalletRepository.loadDrama("1001") as ApiResult.Success).data }

    private fun watchRewardAd(from: Activity) {
        // Builds the ad activity the detail started, then finishes and destroys it as a watched
        // ad.
        val ad = Robolectric.buildActivity(AdShowActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        ad.get().finish()
        ad.destroy()
    }

    @Test
    fun episodesPastTheOpenOnesAskForAnUnlockAndTheRewardAdMovesOn() {
        login()
        // Loads the config whose unlockNumber the assertions below use.
        AppConfigManager.refreshTabInfo()
        awaitMain(step) { AppConfigManager.config != null }
        val detail = open(host(), drama(1001))
        // lastIndex 5 means episodes up to 5 are open to this logged-in user who is not a VIP;
        // episode 6 lies past them.
        awaitMain(step) { detail.dpWidget != null && detail.lastIndex == 5 }
        // The share button opens the drama's share page, which the server serves.
        detail.findViewById<View>(R.id.iv_share).performClick()
        // The share tap starts a screen with EXTRA_URL, and that page is fetched with a plain
        // OkHttp client.
        val shared = okhttp3.Request.Builder().url(shadowOf(detail).nextStartedActivity.getStringExtra("EXTRA_URL")!!).build()
        val page = okhttp3.OkHttpClient().newCall(shared).execute().use { it.body!!.string() }
        assertTrue(page.contains(backend.server.data().getAsJsonObject("pages")["share"].asString))
        awaitMain(step) { screen(detail).text.startsWith("归途\n1/6") }
        assertEquals("第1集 | 已完结", detail.findViewById<TextView>(R.id.tv_subtitle).text.toString())
        // Each finished episode is reported and the next one plays, up to the last open one.
        for (episode in 2..6) {
            screen(detail).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // last_episode_num reaching 5 on the server shows the finished episodes were reported.
        awaitMain(step) { unlockInfo().last_episode_num == 5 }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is UnlockDramaDialog && dialog.isShowing)
        assertEquals("归途·第6集", dialog.findViewById<TextView>(R.id.tv_title).text.toString())

        dialog.findViewById<View>(R.id.btn_take_it).performClick()
        watchRewardAd(detail)
        awaitMain(step) { !dialog.isShowing && screen(detail).text.startsWith("归途\n6/6") }
        // After the ad, lastIndex grows by unlockNumber: with unlockNumber 1 it goes from 5 to 6.
        assertEquals(5 + AppConfigManager.unlockNumber, detail.lastIndex)
        awaitMain(step) { unlockInfo().num == 5 + AppConfigManager.unlockNumber }
    }

    @Test
    fun aVipUserPlaysEveryEpisodeWithNoUnlock() {
        login()
        // Marks the logged-in phone as VIP on the server before the detail opens, so all six
        // episodes are open.
        backend.server.setVip(phone, true)
        val detail = open(host(), drama(1001))
        awaitMain(step) { detail.lastIndex == 6 && screen(detail).text.startsWith("归途\n1/6") }
        for (episode in 2..6) {
            screen(detail).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        awaitMain(step) { screen(detail).text.startsWith("归途\n6/6") }
        // Neither the plain unlock dialog nor the member one was shown.
        assertTrue(ShadowDialog.getLatestDialog() !is UnlockDramaDialog && ShadowDialog.getLatestDialog() !is DramaUnlockDialog)
    }

    /** Opens the episode picker and taps the episode at [position]. */
    private fun pick(detail: DramaApiDetailActivity, position: Int): List<Boolean> {
        // tv_chose opens the picker; its list is measured and laid out by hand so its view holders
        // exist.
        detail.findViewById<View>(R.id.tv_chose).performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.ttdp_recycler_view)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // Lock flags are read before the tap, one per episode in order.
        val locks = (list.adapter as app.drama.dialog.adapter.DramaDialogAdapter).data.map { it.isLock }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return locks
    }

    @Test
    fun thePickerJumpsAMemberGetsTheMemberUnlockAndTheHeaderFollowsTheWallet() {
        // A mode-C user who is not a VIP: still stopped at the gate, with the member dialog.
        backend.server.data().getAsJsonObject("new_user").addProperty("mode", "C")
        login()
        AppConfigManager.refreshTabInfo()
        awaitMain(step) { AppConfigManager.config != null }
        val detail = open(host(), drama(1001))
        awaitMain(step) { detail.dpWidget != null && detail.lastIndex == 5 && screen(detail).text.startsWith("归途\n1/6") }
        // A wallet refresh reloads the header; the lottery entry opens the lottery dialog.
        WithdrawalsConfigManager.refreshWithdrawalsInfo()
        awaitMain(step) { WithdrawalsConfigManager.balance != null }
        LiveEventBus.get(RefreshEvent::class.java).post(RefreshEvent())
        awaitMain(step) { detail.findViewById<TextView>(R.id.tv_gold).text.toString() == "${WithdrawalsConfigManager.balance!!.money}元" }
        awaitMain(step) { detail.findViewById<View>(R.id.ll_lottery).visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.ll_lottery).performClick()
        awaitMain(step) { ShadowDialog.getLatestDialog() is LotteryDialog }
        ShadowDialog.getLatestDialog().dismiss()

        // Only episode 6 is locked; position 2 is episode 3, which then plays.
        assertEquals(listOf(false, false, false, false, false, true), pick(detail, 2))
        awaitMain(step) { screen(detail).text.startsWith("归途\n3/6") }
        // Position 5 is the locked sixth episode, so the member unlock dialog shows instead of
        // playing it.
        pick(detail, 5)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is DramaUnlockDialog && dialog.isShowing)
        assertEquals("归途·第6集", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // The member dialog carries the detail's feed ad as its banner.
        assertTrue(detail.mUnlockBanner != null && detail.mUnlockBanner!!.parent === dialog.findViewById(R.id.fl_banner))
        dialog.findViewById<View>(R.id.btn_take_it).performClick()
        watchRewardAd(detail)
        awaitMain(step) { !dialog.isShowing && detail.lastIndex == 5 + AppConfigManager.unlockNumber }
        awaitMain(step) { unlockInfo().num == 5 + AppConfigManager.unlockNumber }
    }

    @Test
    fun watchHistoryShowsAnEmptyStateThenTheLastPlayedFirstAndOpensItsDrama() {
        login()
        // The app starts the SDK once per process; a fresh start here drops the other tests' history.
        DPSdk.init(DramaApplication.instance, "", null)
        DPSdk.start { _, _ -> }
        val empty = Robolectric.buildActivity(DramaRecodeActivity::class.java).setup().get()
        // With no history yet the load service shows EmptyRecordCallback.
        awaitMain(step) { empty.getLoadService().currentCallback == EmptyRecordCallback::class.java }
        val from = host()
        // Opening 1003 and then 1002, and waiting for episode 1 of each to show, records both
        // plays with 1002 last.
        for (id in listOf(1003L, 1002L)) {
            val detail = open(from, drama(id))
            awaitMain(step) { detail.dpWidget != null && screen(detail).text.contains("\n1/") }
        }
        val records = Robolectric.buildActivity(DramaRecodeActivity::class.java).setup().get()
        awaitMain(step) { records.adapter.data.size == 2 }
        // A null callback means the list itself is showing rather than a state page.
        assertNull(records.getLoadService().currentCallback)
        // Last played first, so 1002's title comes before 1003's.
        assertEquals(listOf("长街灯火", "山海之约"), records.adapter.data.map { it.drama!!.title })
        val list = records.findViewById<RecyclerView>(R.id.rv_drama_recode)
        // Measured and laid out by hand, as in the picker, so the first row's view holder exists.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(DramaApiDetailActivity::class.java.name, shadowOf(records).nextStartedActivity.component?.className)
        // outDrama on DramaApiDetailActivity holds the drama of the tapped first row, the last one
        // played.
        assertEquals(1002, DramaApiDetailActivity.outDrama.id)
    }
}
