package app.ui.mine

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.manager.AccountManager
import app.config.manager.WithdrawalsConfigManager
import app.drama.dialog.LevelDialog
import app.drama.dialog.WithdrawalsDialog
import app.net.repository.WalletRepository
import app.net.repository.requestLogin
import app.net.repository.requestVerify
import base.app.AppContextProvider
import cn.talveto.up.good.drama.R
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

/** The mine tab: the profile, balance and level from the backend; the level and withdraw dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppContextProvider::class)
class MineTabTest {
    @get:Rule
    val backend = BackendRule()
    private val phone = "13800005555"

    @Test
    fun showsTheProfileBalanceAndLevelAndOpensLevelAndWithdraw() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        runBlocking {
            requestVerify(phone, "", "")
            requestLogin("", phone, backend.server.smsCode(phone)!!)
            WalletRepository.rewardNew(17) // the newcomer reward: 3000 gold (0.30 yuan), 50 of 100 exp
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView()
        val user = AccountManager.getCachedUser()!!
        assertEquals(user.nickname, view.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("邀请码：" + user.inviteCode, view.findViewById<TextView>(R.id.tv_expiration_date).text.toString())
        // the services grid from api/v2/my_page
        val services = view.findViewById<RecyclerView>(R.id.rv_mine_service).adapter!!
        awaitMain(Duration.ofMillis(50)) { services.itemCount == 2 }
        // a wallet refresh (as after a reward) redraws the balance and level
        WithdrawalsConfigManager.refreshWithdrawalsInfo()
        awaitMain(Duration.ofMillis(50)) { view.findViewById<TextView>(R.id.tv_money).text.toString() == "0.30" }
        assertEquals("1", view.findViewById<TextView>(R.id.tv_level).text.toString())
        assertEquals("50%升级进度", view.findViewById<TextView>(R.id.tv_level_progress).text.toString())

        view.findViewById<android.view.View>(R.id.ll_level).performClick()
        val level = ShadowDialog.getLatestDialog() as LevelDialog
        assertEquals("下一等级还需50经验值", level.findViewById<TextView>(R.id.tv_title).text.toString())
        level.dismiss()
        view.findViewById<android.view.View>(R.id.ll_withdrawals).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is WithdrawalsDialog)
    }
}
