/*
 * Drives the app's reward dialogs on the Robolectric main looper against the BackendServer that
 * RewardSession starts and logs into, then checks both what each dialog shows and what the
 * server's wallet records. Each test opens a dialog on session.host, clicks its views, and moves
 * the looper on in one of three ways: session.idle, idleFor on the virtual clock, or
 * session.waitUntil, which also gives real network threads time to answer. Expected prizes, gold
 * and experience are mostly read back from the server's JSON through session.server.data(), so the
 * assertions follow whatever the backend holds. The @After close tears down the screen and server,
 * so each test runs in a fresh session.
 */
package app.drama.dialog

import android.view.View
import android.widget.TextView
import app.auth.model.BoxConf
import app.auth.model.UpData
import app.config.manager.WithdrawalsConfigManager
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.widget.lotteryNine.LotteryView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.text.Spanned
import android.text.style.ClickableSpan
import app.config2.UrlConfig
import app.net.repository.AppCommonRepository
import base.result.ApiResult
import dialog.queue.DialogQueue
import kotlinx.coroutines.runBlocking

/** The reward jobs, each through its dialog as the app opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RewardDialogsTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts its own server, login
     * and host screen here.
     */
    private val session = RewardSession()

    /**
     * Runs even when a test fails, so the server on its fixed port is stopped before the next
     * test's session starts one.
     */
    @After
    fun tearDown() = session.close()

    @Test
    fun lotterySpinsToTheServersPrizeAndCreditsIt() {
        var conf: BoxConf? = null
        // The config arrives through a callback after a network round trip, which is why the next
        // line loops until conf is set.
        WithdrawalsConfigManager.loadBoxConfig { conf = it }
        session.waitUntil("the box config") { conf != null }
        val prizes = session.server.data().getAsJsonObject("box").getAsJsonArray("conf").map { it.asJsonObject }
        // The config's win field holds the winning prize id in Base64; decoding it and parsing the
        // text as Int selects the entry with that id, and first throws if no entry matches.
        val prize = prizes.first { it["id"].asInt == String(java.util.Base64.getDecoder().decode(conf!!.win)).toInt() }
        val reported = mutableListOf<String>()
        // The listener turns each report into "money/exp", so an empty list means the prize has
        // not been credited yet.
        val dialog = LotteryDialog(session.host).setMode(1).setData(conf!!)
            .setListener(TwoStringCallback { money, exp -> reported += "$money/$exp" })
        dialog.show()

        val wheel = dialog.findViewById<LotteryView>(R.id.ldv_top)
        // Idling first lays the wheel out; without that, findViewHolderForAdapterPosition returns
        // null and the !! fails.
        session.idle()
        wheel.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.iv_bg).performClick()
        // Advances the virtual clock 4.5 s so the spin settles; single then fails unless exactly
        // one of the nine names is selected.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(4500))
        val highlighted = (0 until 9).map { wheel.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_lottery_name) }
            .single { it.isSelected }
        assertEquals(prize["title"].asString, highlighted.text.toString())
        // Small clock steps, so the reward dialog's two seconds on screen are not skipped.
        session.waitUntil("the box reward") { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); reported.isNotEmpty() }
        // Read only after the report arrives, so the server has already credited the prize.
        val gold = session.wallet()["gold_coin"].asLong
        // Cash prizes are credited as gold at 10000 per unit, so a value of 0.3 becomes 3000 gold;
        // other prizes credit their value as is and also open a RewardDialog showing it.
        if (prize["type"].asString == "cash") {
            assertEquals(prize["value"].asBigDecimal.multiply(java.math.BigDecimal(10000)).toLong(), gold)
        } else {
            assertEquals(prize["value"].asLong, gold)
            session.waitUntil("the reward dialog") { session.latestDialog() is RewardDialog }
            assertEquals(prize["value"].asString, session.latestDialog()!!.findViewById<TextView>(R.id.tv_money).text.toString())
        }
    }

    @Test
    fun newcomerRewardIsShownAndLeadsToWithdrawals() {
        val dialog = NewcomerDialog(session.host)
        dialog.show()
        // Opening the gold starts the ad page; building that started intent into AdShowActivity,
        // then finishing and destroying it, runs the page through its whole lifecycle before the
        // reward is awaited.
        dialog.findViewById<View>(R.id.iv_open_gold).performClick()
        val page = org.robolectric.Robolectric.buildActivity(com.bytedance.sdk.openadsdk.AdShowActivity::class.java,
            shadowOf(session.host).nextStartedActivity).setup()
        page.get().finish()
        page.destroy()
        session.waitUntil("the newcomer reward") { dialog.findViewById<View>(R.id.view_newcomer_2).visibility == View.VISIBLE }
        assertEquals("3000", dialog.findViewById<TextView>(R.id.tv_money).text.toString())
        // 3000 in the wallet holds only because this session's freshly logged-in user starts with
        // no gold.
        assertEquals(3000L, session.wallet()["gold_coin"].asLong)

        // The button both dismisses the dialog and starts WithdrawalsActivity from the host
        // screen.
        dialog.findViewById<View>(R.id.btn_to_withdrawals).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(cn.talveto.up.good.drama.ui.withdrawals.WithdrawalsActivity::class.java.name,
            shadowOf(session.host).nextStartedActivity.component!!.className)
    }

    @Test
    fun redPacketShowsTheMoneyAndReportsItOnClose() {
        val reported = mutableListOf<String>()
        val dialog = OpenHbDialog(session.host).setListener(TwoStringCallback { money, exp -> reported += "$money/$exp" })
        dialog.show()
        dialog.findViewById<View>(R.id.iv_all_take).performClick()
        // Waits for whichever comes first, the report or the record list; the report is only
        // expected on close.
        session.waitUntil("the red packet") { reported.isNotEmpty() || dialog.findViewById<View>(R.id.ll_open_list).visibility == View.VISIBLE }
        // Gold and exp come from the server's rule under key "12", so the expected text tracks the
        // backend's data.
        val rule = session.server.data().getAsJsonObject("rewards").getAsJsonObject("12")
        assertEquals(rule["gold"].asString, dialog.findViewById<TextView>(R.id.tv_money).text.toString())
        // Its record list: the user's recent rewards, this one first.
        val records = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_recode).adapter as app.drama.dialog.adapter.OpenHbAdapter
        assertEquals(listOf(rule["gold"].asString), records.data.map { it.money })
        // Closing is what sends the report, formatted as gold/exp.
        dialog.findViewById<View>(R.id.iv_close).performClick()
        assertEquals(listOf("${rule["gold"].asString}/${rule["exp"].asString}"), reported)
    }

    @Test
    fun logoutClearsTheLoginAndOpensTheLoginScreen() {
        val dialog = LogoutDialog(session.host)
        dialog.show()
        dialog.findViewById<View>(R.id.btn_sure).performClick()
        // Confirming clears the token to the empty string; the login screen is started through the
        // application, so its intent is read from the application's shadow rather than the host's.
        assertEquals("", app.config.manager.AccountManager.getToken())
        assertEquals("cn.talveto.up.good.drama.ui.login.LoginActivity",
            shadowOf(session.host.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun anOptionalUpdateCanBeClosedAndAForcedOneCannot() {
        val optional = UpdateDialog(session.host)
        // Per the test's name, status 2 is the optional update: its close button dismisses the
        // dialog.
        optional.updateForStatus(UpData(2, "new", ""))
        optional.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(optional.isShowing)

        val forced = UpdateDialog(session.host)
        forced.updateForStatus(UpData(1, "new", ""))
        // Status 1 hides the close button, and the back press below leaves the dialog showing.
        assertEquals(View.GONE, forced.findViewById<View>(R.id.iv_close).visibility)
        forced.onBackPressed()
        assertTrue(forced.isShowing)
    }

    @Test
    fun vipDialogCountsDownAndItsPurchaseEndsUnpaid() {
        // A blank target sends the buy button down the pay path, which ends in an unpaid order.
        session.server.data().getAsJsonObject("vip").addProperty("target", "")
        // Fetched through the app's repository from the session's server; the cast fails unless
        // the call succeeded.
        val bean = (runBlocking { AppCommonRepository.getVip() } as ApiResult.Success).data
        val dialog = VipDialog(session.host).setBean(bean)
        dialog.show()
        val timer = dialog.findViewById<TextView>(R.id.tv_timer)
        // Once the timer shows 5, one virtual second on the clock must bring it to 4.
        session.waitUntil("the countdown") { timer.text.toString() == "5" }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("4", timer.text.toString())
        dialog.findViewById<View>(R.id.btn_open_vip).performClick()
        // The dialog closes once the order is placed; nothing pays it, so is_vip stays false.
        session.waitUntil("the order") { !dialog.isShowing }
        assertFalse(session.wallet()["is_vip"].asBoolean)
    }

    @Test
    fun agreementLinksOpenTheirPagesAndConfirmRuns() {
        var confirmed = false
        val dialog = AgreementDialog(session.host).setConfirmListener { confirmed = true }
        dialog.show()
        val text = dialog.findViewById<TextView>(R.id.tv_agreement)
        // Sorting the clickable spans by start offset puts them in text order, so the URLs must
        // come out disclaimer first, then permission.
        val spans = (text.text as Spanned).let { t -> t.getSpans(0, t.length, ClickableSpan::class.java).sortedBy { t.getSpanStart(it) } }
        // Each span click starts a page; the URL is read from its EXTRA_URL extra, and reading
        // nextStartedActivity consumes it.
        val opened = spans.map { it.onClick(text); shadowOf(session.host).nextStartedActivity.getStringExtra("EXTRA_URL") }
        assertEquals(listOf(UrlConfig.disclaimerUrl, UrlConfig.permissionUrl), opened)
        dialog.findViewById<View>(R.id.btn_sure).performClick()
        assertTrue(confirmed)
    }

    @Test
    fun levelDialogShowsTheExperienceStillNeeded() {
        // The setters are chained before show, and the title is built from the experience value,
        // 120 here.
        val dialog = LevelDialog(session.host).setLevel("3").setExperience("120")
        dialog.show()
        assertEquals("下一等级还需120经验值", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun aRewardThatReachesANewLevelShowsTheLevelUpDialog() {
        // Raising the exp of rule "17" to 100 is what makes the following NEWCOMER reward reach a
        // new level, so the latest showing dialog is the level-up one naming level 2.
        session.server.data().getAsJsonObject("rewards").getAsJsonObject("17").addProperty("exp", 100)
        var reward: app.auth.model.RewardBean? = null
        app.helper.AppHelper.fetchByType(session.host, app.auth.model.RewardType.NEWCOMER) { reward = it }
        session.waitUntil("the reward") { reward != null }
        assertEquals("恭喜升级到等级2!", session.latestDialog()!!.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun dialogQueueShowsOneDialogAtATimeByPriorityOnceLoadingEnds() {
        val shown = mutableListOf<String>()
        // While loading, enqueue only stores the entries; nothing is shown until loadFinish.
        DialogQueue.startLoading()
        DialogQueue.enqueue(DialogQueue.DialogType.PUPO) { shown += "popup"; true }
        DialogQueue.enqueue(DialogQueue.DialogType.UPDATA) { shown += "update"; true }
        assertEquals(emptyList<String>(), shown)
        // UPDATA is shown first although PUPO was queued earlier, so the queue orders by type, not
        // by arrival.
        DialogQueue.loadFinish()
        assertEquals(listOf("update"), shown)
        // The popup only has to be shown once both dismiss calls have run; the test does not check
        // which of the two calls shows it.
        DialogQueue.onDialogDismiss()
        DialogQueue.onDialogDismiss()
        assertEquals(listOf("update", "popup"), shown)
    }
}
