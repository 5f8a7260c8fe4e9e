/*
 * Checks the mine tabs, Mine2Fragment and MineFragment, against the test backend after an SMS
 * login before each test. show sets up the one screen controller, adds the fragment and idles the
 * main looper. close destroys that controller after each test. The tests read the user name,
 * invite code, balance, level and VIP label from the views, and wait for the two service entries
 * from the server. They follow clicks to SettingsActivity, DramaRecodeActivity, LevelDialog and
 * WithdrawalsDialog, checking started intents through the activity shadow and dialogs through
 * ShadowDialog.
 */
package app.ui.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.model.CommonService
import app.config.manager.AccountManager
import app.config.manager.WithdrawalsConfigManager
import app.drama.dialog.LevelDialog
import app.drama.dialog.WithdrawalsDialog
import app.net.repository.WalletRepository
import app.net.repository.requestLogin
import app.net.repository.requestVerify
import base.app.AppContextProvider
import base.result.ApiResult
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaRecodeActivity
import cn.talveto.up.good.drama.ui.setting.SettingsActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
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

/** The mine tabs against the backend stand-in: the user, wallet and services from the server, the entries' screens and dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppContextProvider::class)
class MineJobsTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * Every login and setVip call uses this number, so the server sees one account per test.
     */
    private val phone = "13800004444"

    companion object {
        /** The app-wide flags that the wallet refresh sets; the app's start (its ad SDK and all) is not run here. */
        @JvmStatic @BeforeClass
        fun flags() { DramaApplication.instance = DramaApplication() }
    }

    @Before
    fun login() {
        // What the app's start sets: refresh layouts get a header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        // The code smsCode returns exists only after requestVerify has asked the server for one.
        runBlocking {
            requestVerify(phone, "", "")
            requestLogin("", phone, backend.server.smsCode(phone)!!)
        }
    }

    /**
     * The controller is built with the test instance but only created and resumed in show, so a
     * single screen serves each test.
     */
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java)

    /** Ends the screen, so the tab's bus observers go with it. */
    @After
    fun close() { screen.destroy() }

    private fun show(fragment: Fragment): AppCompatActivity {
        val activity = screen.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling runs the work the fragment posted to the main looper while it was created and
        // resumed.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun mine2ShowsTheUserAndServicesAndOpensSettings() {
        val fragment = Mine2Fragment()
        val activity = show(fragment)
        val view = fragment.requireView()
        assertEquals(AccountManager.getCachedUser()!!.nickname, view.findViewById<TextView>(R.id.tv_user_name).text.toString())
        @Suppress("UNCHECKED_CAST")
        val adapter = view.findViewById<RecyclerView>(R.id.rv_mine_service).adapter as BaseQuickAdapter<CommonService, *>
        // The service list fills asynchronously. The test waits up to 50 ms for both entries
        // before checking the second one's title.
        awaitMain(Duration.ofMillis(50)) { adapter.data.size == 2 }
        assertEquals("设置", adapter.data[1].title)
        // The intent is resolved through the package manager, so the check is on the activity that
        // would open, whatever form the intent takes.
        adapter.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, activity.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
    }

    @Test
    fun mineLoggedOutShowsTheLoginButtonAndNoVipStrip() {
        // Clearing the login state before the fragment is shown makes it draw its logged-out
        // state.
        AccountManager.clearLoginState()
        val fragment = MineFragment()
        show(fragment)
        val view = fragment.requireView()
        assertTrue(view.findViewById<View>(R.id.btn_login).isShown)
        assertFalse(view.findViewById<View>(R.id.fl_mine_sVip).isShown)
    }

    @Test
    fun mineShowsProfileBalanceAndLevelAndOpensLevelWithdrawAndHistory() {
        runBlocking {
            // the newcomer reward: 3000 gold (0.30 yuan), 50 of 100 exp
            val inspire = WalletRepository.inspire(17, 0) as ApiResult.Success
            WalletRepository.rewardNew(inspire.data.id)
        }
        val fragment = MineFragment()
        show(fragment)
        val view = fragment.requireView()
        val user = AccountManager.getCachedUser()!!
        assertEquals(user.nickname, view.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("邀请码：" + user.inviteCode, view.findViewById<TextView>(R.id.tv_expiration_date).text.toString())
        val services = view.findViewById<RecyclerView>(R.id.rv_mine_service).adapter!!
        awaitMain(Duration.ofMillis(50)) { services.itemCount == 2 }
        // a wallet refresh (as after a reward) redraws the balance and level
        WithdrawalsConfigManager.refreshWithdrawalsInfo()
        // 0.30 is the 3000 gold in yuan. Level 1 at 50 of 100 exp reads as 50%.
        awaitMain(Duration.ofMillis(50)) { view.findViewById<TextView>(R.id.tv_money).text.toString() == "0.30" }
        assertEquals("1", view.findViewById<TextView>(R.id.tv_level).text.toString())
        assertEquals("50%升级进度", view.findViewById<TextView>(R.id.tv_level_progress).text.toString())

        view.findViewById<View>(R.id.ll_level).performClick()
        val level = ShadowDialog.getLatestDialog() as LevelDialog
        // The level dialog shows the exp still needed: 100 - 50 = 50.
        assertEquals("下一等级还需50经验值", level.findViewById<TextView>(R.id.tv_title).text.toString())
        // Dismissing the level dialog first means the next latest dialog is the withdrawal one.
        level.dismiss()
        view.findViewById<View>(R.id.ll_withdrawals).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is WithdrawalsDialog)
        // the 历史 service opens the watch history
        (services as BaseQuickAdapter<*, *>).recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The intent is read from the fragment's own activity and must resolve to
        // DramaRecodeActivity.
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(DramaRecodeActivity::class.java.name, fragment.requireActivity().packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
    }

    @Test
    fun aVipUserIsOfferedARenewal() {
        // The VIP flag is set on the server before the fragment loads, so its profile data already
        // marks the user as a member.
        backend.server.setVip(phone, true)
        val fragment = MineFragment()
        show(fragment)
        // The label is awaited rather than asserted at once, because it changes only when the
        // profile data arrives.
        awaitMain(Duration.ofMillis(50)) { fragment.requireView().findViewById<TextView>(R.id.tv_buy_vip).text.toString() == "立即续费" }
    }
}
