/*
 * Runs the withdrawal screen, the withdrawal dialog and the progress dialog inside a
 * RewardSession. The session supplies the host, the server data and the wallet, and tearDown
 * closes it after each test. Tests first get gold, through earnNewcomerGold or by editing the
 * server data. They then click through the UI and check both the views and the server: the wallet,
 * the withdrawal list and the config. Edits to session.server.data() show up in later responses,
 * so tests make them before the step that fetches.
 */
package cn.talveto.up.good.drama.ui.withdrawals

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.manager.WithdrawalsConfigManager
import app.drama.dialog.RewardSession
import app.drama.dialog.WithdrawalsDialog
import app.helper.AppHelper
import app.auth.model.RewardType
import cn.talveto.up.good.drama.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.login.ui.helper.LoginViewModel
import cn.talveto.up.good.drama.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth

/** The withdrawal jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalJobsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own session.
     */
    private val session = RewardSession()

    @After
    fun tearDown() = session.close()

    private fun earnNewcomerGold() {
        var done = false
        // The callback gets a non-null value once the newcomer reward is fetched, and waitUntil
        // blocks until then.
        AppHelper.fetchByType(session.host, RewardType.NEWCOMER) { done = it != null }
        session.waitUntil("the newcomer reward") { done }
    }

    @Test
    fun aWithdrawalIsAcceptedAndAppearsInTheRecords() {
        earnNewcomerGold()
        val screen = Robolectric.buildActivity(WithdrawalsActivity::class.java).setup().get()
        val options = screen.findViewById<RecyclerView>(R.id.rv_withdrawals)
        // Both the adapter count and the laid-out rows must reach 3 before a row can be clicked.
        session.waitUntil("the amounts") { options.adapter!!.itemCount == 3 && options.childCount == 3 }
        // Row 0 is the 0.3 amount, the one the records show below.
        options.getChildAt(0).performClick()
        screen.findViewById<RadioButton>(R.id.tv_alipay).isChecked = true
        // The reloaded amounts tag 1 yuan; its row, bound before without a tag, shows it.
        session.server.data().getAsJsonObject("withdrawal").getAsJsonArray("money")[1].asJsonObject.addProperty("flag", "热门")
        screen.findViewById<View>(R.id.btn_withdrawals).performClick()
        session.waitUntil("the withdrawal") { ShadowToast.getTextOfLatestToast() == "提现成功" }
        // The 0.3 withdrawal spends the newcomer gold in full, leaving 0.
        assertEquals(0L, session.wallet()["gold_coin"].asLong)
        // Read lazily, since the rows are rebound after the withdrawal reloads the amounts.
        val tag = { options.getChildAt(1)?.findViewById<TextView>(R.id.tv_num) }
        session.waitUntil("the tagged amount") { tag()?.text.toString() == "热门" }
        assertEquals(View.VISIBLE, tag()!!.visibility)

        screen.findViewById<View>(R.id.tv_tx_recode).performClick()
        // The records screen is built from the intent that the tv_tx_recode click recorded.
        val records = Robolectric.buildActivity(WithdrawalsRecodeActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.rv_recode)
        session.waitUntil("the records") { list.childCount == 1 }
        assertEquals("0.3元", list.getChildAt(0).findViewById<TextView>(R.id.tv_withdraw_amount).text.toString())
    }

    @Test
    fun aLowBalanceIsRefusedWithTheProgressDialog() {
        // Cleared so the wait below cannot pass on a config already loaded; this user's balance is
        // 0.00.
        WithdrawalsConfigManager.withdrawalsConfig = null // an earlier test's user's config
        WithdrawalsConfigManager.refreshWithdrawalsInfo()
        session.waitUntil("the withdrawal config") { WithdrawalsConfigManager.withdrawalsConfig?.balance == "0.00" }
        val dialog = WithdrawalsDialog(session.host)
        dialog.show()
        // With a zero balance, the click shows the progress dialog in its failure state, and the
        // server's list for type 1 stays empty.
        dialog.findViewById<View>(R.id.btn_withdrawals).performClick()
        val progress = session.latestDialog()!!
        assertEquals("余额不足", progress.findViewById<TextView>(R.id.tv_hint_title).text.toString())
        assertEquals(View.VISIBLE, progress.findViewById<View>(R.id.ll_withdrawals_fail).visibility)
        assertEquals(0, session.call("api/v2/withdrawal/list?type=1", get = true)["data"].asJsonObject["list"].asJsonArray.size())
    }

    @Test
    fun theDialogRefusesAnAmountAboveTheLevelAndSendsOneTheUserCanTake() {
        // Raising reward 17's gold to 20000 gives the newcomer reward a config balance of 2.00,
        // enough for the 1 yuan option.
        session.server.data().getAsJsonObject("rewards").getAsJsonObject("17").addProperty("gold", 20000)
        earnNewcomerGold()
        WithdrawalsConfigManager.refreshWithdrawalsInfo()
        session.waitUntil("the withdrawal config") { WithdrawalsConfigManager.withdrawalsConfig?.balance == "2.00" }
        val dialog = WithdrawalsDialog(session.host)
        dialog.show()
        val options = dialog.findViewById<RecyclerView>(R.id.rv_withdrawals)
        session.waitUntil("the amounts") { options.childCount == 3 }
        // 1 yuan needs level 2; the user is at level 1.
        options.getChildAt(1).performClick()
        // The level check turns down the 1 yuan row, and the hint shows 再升1级.
        dialog.findViewById<View>(R.id.btn_withdrawals).performClick()
        val progress = session.latestDialog()!!
        assertEquals("再升1级", progress.findViewById<TextView>(R.id.tv_hint_content).text.toString())
        progress.dismiss()
        options.getChildAt(0).performClick()
        dialog.findViewById<View>(R.id.btn_withdrawals).performClick()
        // The accepted withdrawal reuses the same progress dialog object, so identity marks its
        // return.
        session.waitUntil("the withdrawal") { session.latestDialog() === progress }
        val list = session.call("api/v2/withdrawal/list?type=1", get = true)["data"].asJsonObject["list"].asJsonArray
        assertEquals(listOf("0.3"), list.map { it.asJsonObject["amount"].asString })
        progress.dismiss()
        // 0.3 is used up: it shows 不可提现 and can't be picked; the next option is the one picked and sent.
        val unenable = { row: Int -> options.getChildAt(row).findViewById<View>(R.id.unenable).visibility }
        // After the reload, row 0 shows its unenable mark, and clicking it leaves the selection on
        // row 1.
        session.waitUntil("the used-up option") { unenable(0) == View.VISIBLE }
        options.getChildAt(0).performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), (0..2).map(unenable))
        assertEquals(listOf(false, true, false), (0..2).map { options.getChildAt(it).findViewById<View>(R.id.cons_bg).isSelected })
        // Row 1 is the 1 yuan option, so the level hint comes back.
        dialog.findViewById<View>(R.id.btn_withdrawals).performClick()
        assertEquals("再升1级", session.latestDialog()!!.findViewById<TextView>(R.id.tv_hint_content).text.toString())
        dialog.dismiss()
    }

    @Test
    fun speedUpCreditsItsReward() {
        // setMoney returns the dialog, so it can be chained before show.
        val progress = app.drama.dialog.WithdrawalsProgressDialog(session.host).setMoney("0.3")
        progress.show()
        progress.findViewById<View>(R.id.btn_hasten_withdrawals).performClick()
        // The dialog closes once the speed-up reward is credited, and the wallet then holds 100
        // gold.
        session.waitUntil("the speed-up reward") { !progress.isShowing }
        assertEquals(100L, session.wallet()["gold_coin"].asLong)
    }

    @Test
    fun aWeChatAuthCodeReachesTheWithdrawalAndCustomerServiceOpensItsPage() {
        earnNewcomerGold()
        // Setting need_auth to 1 makes the WeChat withdrawal wait for an auth code.
        session.server.data().getAsJsonObject("withdrawal").addProperty("need_auth", 1)
        val screen = Robolectric.buildActivity(WithdrawalsActivity::class.java).setup().get()
        val options = screen.findViewById<RecyclerView>(R.id.rv_withdrawals)
        session.waitUntil("the amounts") { options.adapter!!.itemCount == 3 && options.childCount == 3 }
        options.getChildAt(0).performClick()
        screen.findViewById<RadioButton>(R.id.tv_wx).isChecked = true
        screen.findViewById<View>(R.id.btn_withdrawals).performClick()
        // WeChat answers the auth request with a code and the request's state
        val login = ViewModelProvider(screen)[LoginViewModel::class.java]
        val state = login.javaClass.getDeclaredField("wxState").apply { isAccessible = true }.get(login) as String
        val bundle = Bundle()
        SendAuth.Resp().apply { errCode = 0; code = "wx-code-7"; this.state = state }.toBundle(bundle)
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        MMessageActV2.send(screen, MMessageActV2.Args().apply { targetPkgName = screen.packageName; this.bundle = bundle })
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(screen.application).nextStartedActivity).create()
        session.waitUntil("the withdrawal") { ShadowToast.getTextOfLatestToast() == "提现成功" }
        // The config's account holds the code from the reply, showing it went out with the
        // withdrawal.
        assertEquals("wx-code-7", session.call("api/v2/withdrawal/config", get = true)["data"].asJsonObject["account"].asString)

        // Customer service opens a page at the server's withdrawal target, passed in EXTRA_URL.
        screen.findViewById<View>(R.id.tv_kefu).performClick()
        assertEquals(session.server.data().getAsJsonObject("withdrawal")["target"].asString,
            shadowOf(screen).nextStartedActivity.getStringExtra("EXTRA_URL"))
    }
}
