/*
 * Robolectric tests that host DramaHomeFragment in a bare AppCompatActivity against BackendRule's
 * server, polling with awaitMain until the header, list and history row settle. show() commits the
 * fragment synchronously and drains the looper. login() verifies and logs in with the code the
 * server recorded, and reward() earns a reward the way its dialog would. Results are read through
 * DramaListAdapter, WithdrawalsConfigManager and ShadowDialog, with dialogs opened by clicking
 * their header entries.
 */
package app.drama.detail.ad

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.auth.model.DramaBean
import app.auth.model.RewardType
import app.config.manager.WithdrawalsConfigManager
import app.event.RefreshEvent
import app.helper.AppHelper
import app.net.repository.WalletRepository
import base.result.ApiResult
import com.jeremyliao.liveeventbus.LiveEventBus
import app.drama.adapter.DramaListAdapter
import app.drama.dialog.LevelDialog
import app.drama.dialog.LevelUpHastenDialog
import app.drama.dialog.WithdrawalsDialog
import app.net.repository.requestLogin
import app.net.repository.requestVerify
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import cn.talveto.up.good.drama.ui.drama.DramaRecodeActivity
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.blankj.utilcode.util.EncodeUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.BackendRule
import testsupport.awaitMain
import java.time.Duration

/** The drama home with the wallet header: recommendations from the content SDK with feed ads, paging, share codes, wallet and entries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DramaApplication::class)
class DramaAdHomeTest {
    /**
     * The rule's server answers the app's API calls, and its smsCode lets login read back the code
     * it issued.
     */
    @get:Rule
    val backend = BackendRule()
    /**
     * Poll interval handed to awaitMain.
     */
    private val step = Duration.ofMillis(50)
    /**
     * Every host show() creates is kept here so closeHosts can pause, stop and destroy it after
     * each test.
     */
    private val hosts = mutableListOf<ActivityController<AppCompatActivity>>()

    /** Each fragment's share-code job waits half a second of real time: a live host would let it consume the next test's clipboard. */
    @After
    fun closeHosts() = hosts.forEach { it.pause().stop().destroy() }

    private fun show(): DramaHomeFragment {
        val fragment = DramaHomeFragment()
        // Each call builds a new host, so no two shows share a fragment. commitNow makes the view
        // exist before idle() runs its posted work.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { hosts += it }.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun DramaHomeFragment.adapter() =
        requireView().findViewById<RecyclerView>(R.id.rv_recommend_drama).adapter as DramaListAdapter

    /**
     * Items without a drama are the feed ads, listed as "ad".
     */
    private fun titles(adapter: DramaListAdapter) = adapter.data.map { it.drama?.title ?: "ad" }

    private fun login() = runBlocking {
        // Verification runs first so the server holds a code for this number to hand to
        // requestLogin.
        requestVerify("13800001111", "", "")
        requestLogin("", "13800001111", backend.server.smsCode("13800001111")!!)
    }

    /** Earns a reward of [type] as its dialog does once its ad is watched. */
    private fun reward(fragment: DramaHomeFragment, type: RewardType, from: String) {
        var done = false
        // done turns true only on a non-null result, so a failed fetch keeps awaitMain waiting.
        AppHelper.fetchByType(fragment.requireActivity(), type, from) { done = it != null }
        awaitMain(step) { done }
    }

    @Test
    fun listsTheRecommendedDramasWithAFeedAdAndLoadMoreAppendsTheNextPage() {
        val fragment = show()
        val adapter = fragment.adapter()
        // Four items means three dramas plus one ad; 3 / 2 = 1 puts the ad at index 1.
        awaitMain(step) { adapter.data.size == 4 }
        // Three dramas from the catalogue, the feed ad spliced in at half the page.
        assertEquals(listOf("归途", "ad", "长街灯火", "山海之约"), titles(adapter))
        assertNotNull(adapter.data[1].nativeAd)
        assertEquals(DramaListAdapter.TYPE_AD, adapter.data[1].itemType)
        val refresh = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // Load-more starts only once the first refresh has returned to None.
        awaitMain(step) { refresh.state == RefreshState.None }
        // Page 2 is past the three-drama catalogue: only its feed ad is appended.
        refresh.autoLoadMore()
        awaitMain(step) { adapter.data.size == 5 }
        assertEquals("ad", titles(adapter)[4])
        assertEquals(3, adapter.pageCount)
        // A refresh brings a new feed ad: the recycled ad row holds only it.
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_recommend_drama)
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind holders, which
        // findViewHolderForAdapterPosition below needs.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        awaitMain(step) { refresh.state == RefreshState.None }
        refresh.autoRefresh()
        // The refresh brings the list back to the first page's four items, and the layout must be
        // idle before the row is inspected.
        awaitMain(step) { adapter.data.size == 4 && refresh.state == RefreshState.None }
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        assertEquals(1, (list.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).childCount)
        // A short page with two feed ads appends the second after its dramas; a failed load-more keeps the list.
        DramaLoadCallback(fragment, List(2) { adapter.data[1].nativeAd!! }).onSuccess(adapter.data.mapNotNull { it.drama }, mutableMapOf())
        assertEquals(listOf("归途", "ad", "长街灯火", "山海之约", "ad"), titles(adapter).drop(4))
        DramaLoadCallback(fragment, emptyList()).onError(-1, "")
        assertEquals(null, fragment.getLoadService().currentCallback)
    }

    @Test
    fun aCopiedShareCodePutsItsDramaFirst() {
        val clipboard = DramaApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The share text wraps the Base64 of drama id 1003 between two markers. It is placed
        // before the fragment starts, so the fragment's job finds it.
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "£2" + EncodeUtils.base64Encode2String("1003".toByteArray()) + "£2"))
        val fragment = show()
        // The first page is in; the fragment's own share-code job reads the clipboard half a second later.
        awaitMain { fragment.sharedDramaId != 0L }
        assertEquals(1003L, fragment.adapter().data[0].drama?.id)
        assertEquals(1003L, fragment.sharedDramaId)
        // After reading the code, the fragment leaves the clipboard text empty.
        assertEquals("", clipboard.primaryClip?.getItemAt(0)?.text?.toString().orEmpty())
    }

    @Test
    fun walletHeaderAndRedPacketEntryShowTheLoggedInUsersBalance() {
        login()
        val fragment = show()
        val view = fragment.requireView()
        // One lottery draw done: nine left before the cash red packet.
        reward(fragment, RewardType.BAOXIANG, (runBlocking { WalletRepository.getBoxConfig() } as ApiResult.Success).data.win)
        WithdrawalsConfigManager.refreshWithdrawalsInfo()
        // Waits for both the refreshed balance and the gold text, since the header fills in only
        // after the wallet call returns.
        awaitMain(step) { WithdrawalsConfigManager.balance != null && view.findViewById<TextView>(R.id.tv_gold).text.isNotEmpty() }
        assertEquals("${WithdrawalsConfigManager.balance!!.money}元", view.findViewById<TextView>(R.id.tv_gold).text.toString())
        assertEquals(WithdrawalsConfigManager.balance!!.level, view.findViewById<TextView>(R.id.tv_lev).text.toString())
        awaitMain(step) { view.findViewById<TextView>(R.id.tv_lottery_count).text.toString() == "9/10" }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ll_hasten).visibility)
        // The red packet opens the lottery dialog once the box config arrives.
        view.findViewById<View>(R.id.ll_lottery).performClick()
        // The click waits for the box config, so the dialog is awaited rather than expected at
        // once.
        awaitMain(step) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog() === fragment.lotteryDialog)
        assertEquals("再看9次广告后领现金红包", fragment.lotteryDialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // With a level, withdraw opens the withdrawal dialog; hasten and level open theirs.
        for ((entry, dialog) in listOf(R.id.ll_withdrawals to WithdrawalsDialog::class.java, R.id.ll_hasten to LevelUpHastenDialog::class.java, R.id.ll_level to LevelDialog::class.java)) {
            view.findViewById<View>(entry).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(dialog.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing)
        }
    }

    @Test
    fun theSpeedUpEntryCountsTheRedPacketsLeftAndClaimsOnceTheyAreOpened() {
        login()
        val fragment = show()
        val view = fragment.requireView()
        // The hasten dialog is taken before any click, so the assertions read the same instance
        // the entry shows.
        val hasten = fragment.hastenDialog
        reward(fragment, RewardType.MEDIA, "3")
        // Posting RefreshEvent makes the header reload its counts after each reward.
        LiveEventBus.get(RefreshEvent::class.java).post(RefreshEvent())
        awaitMain(step) { view.findViewById<TextView>(R.id.tv_hasten_count).text.startsWith("1/") }
        view.findViewById<View>(R.id.ll_hasten).performClick()
        assertEquals("再开1次红包,最高奖励40经验值", hasten.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, hasten.findViewById<View>(R.id.fl_hint).visibility)
        hasten.dismiss()
        reward(fragment, RewardType.MEDIA, "3")
        LiveEventBus.get(RefreshEvent::class.java).post(RefreshEvent())
        awaitMain(step) { view.findViewById<TextView>(R.id.tv_hasten_count).text.startsWith("0/") }
        // With the count at 0/ the click claims the reward, whose text is awaited in the same
        // dialog.
        view.findViewById<View>(R.id.ll_hasten).performClick()
        awaitMain(step) { hasten.findViewById<TextView>(R.id.tv_has_reward).text.toString() == "已获得奖励40经验值" }
        // The wallet refresh that the claim starts: two red packets (10 each) and the speed-up's 40, 40 short of level 2.
        awaitMain(step) { WithdrawalsConfigManager.balance?.needExp == "40" }
    }

    @Test
    fun historyRowShowsTheLastWatchedAndItsThirdTileOpensTheRecords() {
        // Opening a detail widget for each id and setting its episode records three watches in the
        // order 1001, 1002, 1003.
        for ((id, episode) in listOf(1001L to 2, 1002L to 1, 1003L to 3)) {
            val params = DPWidgetDramaDetailParams.obtain().id(id).index(episode)
                .detailConfig(DPDramaDetailConfig.obtain("common").listener(object : IDPDramaListener() {}))
            DPSdk.factory().createDramaDetail(params).setCurrentDramaIndex(episode)
        }
        val fragment = show()
        val history = fragment.watchHistoryAdapter
        awaitMain(step) { history.data.size == 3 }
        // The history row must list them last-watched first, the reverse of the order recorded.
        assertEquals(listOf("山海之约", "长街灯火", "归途"), history.data.map { it.title })
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.rv_watch_history).visibility)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_watch_history)
        // In the default window each tile's title has room beside the grid's other tiles.
        awaitMain(step) { list.childCount == 3 }
        val title = list.getChildAt(0).findViewById<TextView>(R.id.tv_title)
        assertTrue(title.text.toString() == "山海之约" && title.width > 0 && title.height > 0)
        // nextStartedActivity removes each intent it returns, so each check sees only the click
        // just made.
        list.getChildAt(0).performClick()
        assertEquals(DramaApiDetailActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component?.className)
        list.getChildAt(2).performClick()
        assertEquals(DramaRecodeActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component?.className)
    }
}
