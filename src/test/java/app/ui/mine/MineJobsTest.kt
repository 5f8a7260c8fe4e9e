package app.ui.mine

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.auth.model.CommonService
import app.config.manager.AccountManager
import app.net.repository.requestLogin
import app.net.repository.requestVerify
import base.app.AppContextProvider
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.setting.SettingsActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.BackendRule
import testsupport.awaitMain
import java.time.Duration

/** The mine tabs: the logged-in user and the services grid from api/v2/my_page, an entry opening its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppContextProvider::class)
class MineJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val phone = "13800004444"

    @Before
    fun login() {
        // What the app's start sets: refresh layouts get a header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        runBlocking {
            requestVerify(phone, "", "")
            requestLogin("", phone, backend.server.smsCode(phone)!!)
        }
    }

    private fun show(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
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
        awaitMain(Duration.ofMillis(50)) { adapter.data.size == 2 }
        assertEquals("设置", adapter.data[1].title)
        adapter.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, activity.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
    }
}
