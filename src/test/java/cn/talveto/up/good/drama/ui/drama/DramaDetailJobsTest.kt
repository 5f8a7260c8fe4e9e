package cn.talveto.up.good.drama.ui.drama

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.config.manager.AppConfigManager
import app.drama.dialog.DramaUnlockDialog
import app.drama.dialog.UnlockDramaDialog
import app.net.repository.WalletRepository
import app.net.repository.requestLogin
import app.net.repository.requestVerify
import base.result.ApiResult
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.bytedance.sdk.openadsdk.AdShowActivity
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

/** The drama detail player and the watch-history screen, as the app opens them, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DramaApplication::class)
class DramaDetailJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val step = Duration.ofMillis(50)
    private val phone = "13800002222"

    private fun login() = runBlocking {
        requestVerify(phone, "", "")
        requestLogin("", phone, backend.server.smsCode(phone)!!)
    }

    private fun drama(id: Long): DPDrama {
        var found: DPDrama? = null
        DPSdk.factory().requestDrama(listOf(id), object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(list: List<DPDrama>?, map: MutableMap<String, Any>?) { found = list!![0] }
            override fun onError(code: Int, msg: String?) {}
        })
        return found!!
    }

    /** Opens the detail the way the app's lists do, from a screen of the app. */
    private fun open(from: Activity, drama: DPDrama): DramaApiDetailActivity {
        DramaApiDetailActivity.start(from, drama)
        return Robolectric.buildActivity(DramaApiDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun screen(detail: DramaApiDetailActivity) = detail.dpWidget!!.fragment.requireView() as TextView

    private fun unlockInfo() = runBlocking { (WalletRepository.loadDrama("1001") as ApiResult.Success).data }

    private fun watchRewardAd(from: Activity) {
        val ad = Robolectric.buildActivity(AdShowActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        ad.get().finish()
        ad.destroy()
    }

    @Test
    fun episodesPastTheOpenOnesAskForAnUnlockAndTheRewardAdMovesOn() {
        login()
        AppConfigManager.refreshTabInfo()
        awaitMain(step) { AppConfigManager.config != null }
        val detail = open(host(), drama(1001))
        awaitMain(step) { detail.dpWidget != null && detail.lastIndex == 5 }
        awaitMain(step) { screen(detail).text.startsWith("归途\n1/6") }
        assertEquals("第1集 | 已完结", detail.findViewById<TextView>(R.id.tv_subtitle).text.toString())
        // Each finished episode is reported and the next one plays, up to the last open one.
        for (episode in 2..6) {
            screen(detail).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        awaitMain(step) { unlockInfo().last_episode_num == 5 }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is UnlockDramaDialog && dialog.isShowing)
        assertEquals("归途·第6集", dialog.findViewById<TextView>(R.id.tv_title).text.toString())

        dialog.findViewById<View>(R.id.btn_take_it).performClick()
        watchRewardAd(detail)
        awaitMain(step) { !dialog.isShowing && screen(detail).text.startsWith("归途\n6/6") }
        assertEquals(5 + AppConfigManager.version, detail.lastIndex)
        awaitMain(step) { unlockInfo().num == 5 + AppConfigManager.version }
    }
}
