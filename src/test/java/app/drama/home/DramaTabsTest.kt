/*
 * Tests the drama tab fragments, each hosted alone in a fresh AppCompatActivity under
 * DramaApplication, against the server that BackendRule runs for each test. show adds a fragment
 * to android.R.id.content, commits it synchronously and idles the looper, while awaitMain polls
 * for data loaded on other threads. Expected titles, ids and counts follow the backend's data, and
 * opening a drama is checked through openedDrama. AppConfigManager is static and shared between
 * tests, so closeHosts clears its vipInfo and destroys every host screen after each test.
 */
package app.drama.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.model.CommonService
import app.auth.model.DramaBean
import app.auth.model.DramaInfoBean
import app.config.manager.AccountManager
import app.config.manager.AppConfigManager
import app.drama.adapter.DramaList3Adapter
import app.drama.adapter.DrawRecordAdapter
import app.drama.home.adapter.BannerAdapter
import app.drama.home.adapter.DramaAdapter
import app.drama.home.adapter.DramaElementCallback
import app.drama.home.adapter.FeedAdAdapter
import app.drama.home.adapter.ServiceAdapter
import app.drama.home.adapter.TabFragmentAdapter
import androidx.viewpager2.widget.ViewPager2
import app.drama.viptab.VipTabFragment
import app.event.DramaEvent
import app.event.HistoryEvent
import app.net.repository.AppCommonRepository
import app.net.repository.requestLogin
import base.result.ApiResult
import app.net.repository.requestVerify
import app.ui.history.HistoryFragment
import app.ui.history.HistoryListAdapter
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaCardParams
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zhpan.bannerview.BannerViewPager
import common.coroutine.AppScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testsupport.BackendRule
import testsupport.awaitMain
import java.time.Duration

/** The drama tabs: home with its sub-tabs and continue card, the sub-tab lists, VIP and history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DramaApplication::class)
class DramaTabsTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * The polling interval handed to awaitMain.
     */
    private val step = Duration.ofMillis(20)

    /**
     * Every screen that show builds is kept here, so closeHosts can destroy it.
     */
    private val hosts = mutableListOf<ActivityController<AppCompatActivity>>()

    @After
    fun closeHosts() {
        // vipInfo is set by tests and by the VIP and history tabs; clearing it keeps one test's
        // value out of the next.
        AppConfigManager.vipInfo = null
        hosts.forEach { it.pause().stop().destroy() }
    }

    private fun <F : Fragment> show(fragment: F): F {
        // A new bare activity per call, so two fragments shown in one test each get their own
        // screen.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { hosts += it }.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * The cast is unchecked, so a wrong A only fails later, where the caller uses the adapter.
     */
    private fun <A : RecyclerView.Adapter<*>> Fragment.list(id: Int): A =
        @Suppress("UNCHECKED_CAST") (requireView().findViewById<RecyclerView>(id).adapter as A)

    /**
     * Measuring and laying out at exactly 1080 by 20000 makes every row a child; position is a
     * child index, so header rows count, e.g. with the header at child 0, child 2 is the second
     * drama.
     */
    private fun click(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        list.getChildAt(position).performClick()
    }

    /**
     * Consumes the next started intent, checks that it opens DramaApiDetailActivity, and reads the
     * drama from that activity's static outDrama rather than from the intent.
     */
    private fun Fragment.openedDrama(): Long {
        val started = shadowOf(requireActivity()).nextStartedActivity
        assertEquals(DramaApiDetailActivity::class.java.name, started.component?.className)
        return DramaApiDetailActivity.outDrama.id.toLong()
    }

    /**
     * Verifies the phone, then logs in with the code the server issued; the !! fails if no code
     * was issued.
     */
    private fun logIn() = runBlocking {
        requestVerify("13800002222", "", "")
        requestLogin("", "13800002222", backend.server.smsCode("13800002222")!!)
    }

    @Test
    fun homeHasASubTabPerConfiguredTypeAndTheContinueCardOpensTheLastDrama() {
        // Tab types load asynchronously, so the home fragment is only shown once both types are
        // in.
        AppConfigManager.refreshTabInfo()
        awaitMain(step) { AppConfigManager.types.size == 2 }
        val home = show(DramaHomeFragment())
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("热门", "新剧"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_title).text.toString() })
        // Other services replace the sub-tab pages rather than keep the old ones.
        (home.requireView().findViewById<ViewPager2>(R.id.view_pager).adapter as TabFragmentAdapter).setItems(arrayListOf(CommonService(type = "新剧", title = "新剧")))
        // Idling lets the pager drop the old pages and create the new one before the fragments are
        // counted.
        shadowOf(Looper.getMainLooper()).idle()
        // Each sub-tab reads its CommonService from the "type" argument, so only the "新剧" page may
        // remain.
        assertEquals(listOf("新剧"), home.childFragmentManager.fragments.filterIsInstance<HomeItemFragment>().map { (it.requireArguments().getSerializable("type") as CommonService).type })
        val card = home.requireView().findViewById<View>(R.id.cons_pay)
        // Hidden until a drama has been played.
        assertEquals(View.GONE, card.visibility)
        // Playing a drama posts DramaEvent: the card shows it and keeps it for the next start.
        LiveEventBus.get(DramaEvent::class.java).post(DramaEvent(DramaInfoBean(id = 1002, index = 3, title = "长街灯火")))
        awaitMain(step) { card.visibility == View.VISIBLE }
        assertEquals("上次观看到第3集", home.requireView().findViewById<TextView>(R.id.tv_sub_title).text.toString())
        home.requireView().findViewById<View>(R.id.btn_pay).performClick()
        assertEquals(1002L, home.openedDrama())
        // A second home fragment shows the stored title at creation, so the last drama outlives
        // the fragment that saw the event.
        val again = show(DramaHomeFragment())
        assertEquals("长街灯火", again.requireView().findViewById<TextView>(R.id.tv_pay_title).text.toString())
    }

    @Test
    fun firstSubTabShowsTheRecommendationsAboveItsTypesList() {
        // Index 0 makes this the first sub-tab, the one with the recommendation header.
        val tab = show(HomeItemFragment.newInstance(CommonService(type = "热门", title = "热门"), 0))
        val dramas = tab.list<DramaAdapter>(R.id.rv_home_drama)
        awaitMain(step) { dramas.data.size == 2 }
        assertEquals(listOf("归途", "长街灯火"), dramas.data.map { it.title })
        val header = dramas.headerLayout!!
        val banner = header.findViewById<BannerViewPager<DramaInfoBean>>(R.id.banner_home)
        // The banner loads separately from the list, so its 13 items are awaited on their own.
        awaitMain(step) { banner.data.size == 13 }
        // The card of the page already current keeps playing when that page is selected again.
        val cards = (banner.getChildAt(0) as ViewPager2).adapter as BannerAdapter
        // The id of the banner page that is current right now.
        val id = banner.data[cards.currentPosition].idValue
        val card = FrameLayout(tab.requireContext())
        // Loads a card into a fresh FrameLayout through a callback bound to the adapter and that
        // id, which registers the card for that page.
        DPSdk.factory().loadDramaCard(DPWidgetDramaCardParams.obtain(), id, DramaElementCallback(cards, id, card))
        // Switching to the position that is already current must leave the card playing, which
        // shows as "▶" in its first child's text.
        cards.switchPlayback(cards.currentPosition)
        assertTrue((card.getChildAt(0) as TextView).text.contains("▶"))
        assertEquals(1, (header.findViewById<RecyclerView>(R.id.rv_recommend).adapter as ServiceAdapter).data.size)
        val hot = (header.findViewById<RecyclerView>(R.id.rv_recommend_drama).adapter as FeedAdAdapter).data.single()
        // The hot row carries a single big drama, id 1001.
        assertEquals(1001L, hot.bigDrama?.id?.toLong())
        // The ad view arrives after the list, so its one child in fl_ad is awaited.
        awaitMain(step) { header.findViewById<FrameLayout>(R.id.fl_ad).childCount == 1 }
        // Child 0 is the header, so child 2 is the second drama, id 1002.
        click(tab.requireView().findViewById(R.id.rv_home_drama), 2)
        assertEquals(1002L, tab.openedDrama())
    }

    @Test
    fun loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        // Index 1: a later sub-tab, with no header, that pages its list.
        val tab = show(HomeItemFragment.newInstance(CommonService(type = "新剧", title = "新剧"), 1))
        val dramas = tab.list<DramaAdapter>(R.id.rv_home_drama)
        val refresh = tab.requireView().findViewById<SmartRefreshLayout>(R.id.smart)
        // Waits for the first page of 10 and for the refresh layout to return to None, so the next
        // call is not ignored as busy.
        awaitMain(step) { dramas.data.size == 10 && refresh.state == RefreshState.None }
        refresh.autoLoadMore()
        // The next page adds one item, making 11, whose title ends the list.
        awaitMain(step) { dramas.data.size == 11 && refresh.state == RefreshState.None }
        assertEquals("新剧1013", dramas.data.last().title)
        refresh.autoRefresh()
        // Refreshing replaces the list with the first page again: back to 10, starting with
        // "山海之约".
        awaitMain(step) { dramas.data.size == 10 && refresh.state == RefreshState.None }
        assertEquals("山海之约", dramas.data.first().title)
    }

    @Test
    fun vipTabListsVipDramasWithAFeedAdAndBuyingEndsUnpaid() {
        // The purchase needs a logged-in user to place the order.
        logIn()
        // Without a target link the buy button pays through the pay config.
        AppConfigManager.vipInfo = (runBlocking { AppCommonRepository.getVip() } as ApiResult.Success).data.copy(target = "")
        val vip = show(VipTabFragment())
        var view = vip.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.cons_vip).visibility)
        val dramas = vip.list<DramaList3Adapter>(R.id.rv_recommend_drama)
        awaitMain(step) { dramas.data.size == 2 }
        // Rows without a drama are ad rows; the ad comes first, then the VIP drama.
        assertEquals(listOf("ad", "长街灯火"), dramas.data.map { it.drama?.title ?: "ad" })
        assertEquals("9.9", view.findViewById<TextView>(R.id.tv_open_vip).text.toString())
        // The new-user countdown ticks down from the popup's 5 seconds.
        awaitMain(Duration.ofMillis(250)) { view.findViewById<TextView>(R.id.tv_new_people_second).text.toString() == "03" }
        // The countdown ends with the view, and the next view runs its own.
        val crashes = mutableListOf<Throwable>()
        // Crashes from countdown ticks after the view is gone would reach the default handler, so
        // it is swapped for one that collects them and is restored before the assert.
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        // Detaching destroys the fragment's view but keeps the fragment, which is what the
        // countdown must survive.
        vip.parentFragmentManager.beginTransaction().detach(vip).commitNow()
        // The countdown's ticks wait in real time.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.setDefaultUncaughtExceptionHandler(appHandler)
        assertEquals(emptyList<Throwable>(), crashes)
        // Reattaching builds a new view, which must start its own countdown; the list keeps its
        // two rows.
        vip.parentFragmentManager.beginTransaction().attach(vip).commitNow()
        view = vip.requireView()
        awaitMain(Duration.ofMillis(250)) { view.findViewById<TextView>(R.id.tv_new_people_second).text.toString() == "04" && dramas.data.size == 2 }
        view.findViewById<View>(R.id.btn_open_vip).performClick()
        // The order goes to Alipay; nothing pays it, so the user stays without VIP.
        awaitMain(step) { backend.server.orderCount() == 1 }
        assertFalse(AccountManager.isVerified())
        // Child 0 is the ad row, so child 1 is the VIP drama, id 1002.
        click(view.findViewById(R.id.rv_recommend_drama), 1)
        assertEquals(1002L, vip.openedDrama())
        // A rebound ad row takes its ad view over from the row that held it.
        val list = view.findViewById<RecyclerView>(R.id.rv_recommend_drama)
        dramas.notifyItemChanged(0)
        // The raw sizes used as measure specs carry UNSPECIFIED mode, so rows take their own
        // height.
        list.measure(1080, 20000); list.layout(0, 0, 1080, 20000)
        // After rebinding, the ad row holds exactly one child: the ad view moved over, neither
        // lost nor duplicated.
        assertEquals(1, (list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).childCount)
    }

    @Test
    fun historyTabShowsRecommendationsAndTheWatchHistoryWithVipMarks() {
        // Setting episode 1 on a detail for 1001 and then 1002 records both in the watch history,
        // 1002 being the newer.
        for (id in listOf(1001L, 1002L)) {
            val params = DPWidgetDramaDetailParams.obtain().id(id).index(1)
                .detailConfig(DPDramaDetailConfig.obtain("common").listener(object : IDPDramaListener() {}))
            DPSdk.factory().createDramaDetail(params).setCurrentDramaIndex(1)
        }
        val history = show(HistoryFragment())
        val recommended = history.list<HistoryListAdapter>(R.id.rv_recommend_drama)
        val records = history.list<DrawRecordAdapter>(R.id.rv_drama_recode)
        // The VIP ids come from the backend, maybe after the records are listed.
        awaitMain(step) { recommended.data.size == 2 && records.data.size >= 2 && AppConfigManager.vipInfo != null }
        assertEquals(listOf("归途", "山海之约"), recommended.data.map { it.title })
        // Newest first; only the VIP drama is marked.
        assertEquals(listOf("长街灯火", "归途"), records.data.take(2).map { it.drama?.title })
        val list = history.requireView().findViewById<RecyclerView>(R.id.rv_drama_recode)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // Child 0 is 1002, the VIP drama, so only it shows iv_vip; child 1 does not.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.iv_vip).visibility)
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.iv_vip).visibility)
        awaitMain(step) { history.requireView().findViewById<FrameLayout>(R.id.fl_ad).childCount == 1 }
        // Clicking the newest record opens 1002.
        list.getChildAt(0).performClick()
        assertEquals(1002L, history.openedDrama())
    }

    @Test
    fun historyTabGoesOnWithoutVipInfo() {
        // With "vip" removed from the server's data, the VIP request returns nothing, and the tab
        // must go on without crashing.
        backend.server.data().remove("vip")
        AppConfigManager.vipInfo = null
        val crashes = mutableListOf<Throwable>()
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // A snapshot of AppScope's child jobs before showing, so the wait can tell when the
            // fragment's own coroutines have finished: done once every child is one that was
            // already there.
            val earlier = AppScope.coroutineContext.job.children.toList()
            val recommended = show(HistoryFragment()).list<HistoryListAdapter>(R.id.rv_recommend_drama)
            // The VIP info comes back empty once its request is done.
            awaitMain(step) { recommended.data.size == 2 && AppScope.coroutineContext.job.children.all { it in earlier } }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(appHandler)
        }
    }

    @Test
    fun historyTabLeftStillListsTheDramaPlayedMeanwhile() {
        val history = show(HistoryFragment())
        val records = history.list<DrawRecordAdapter>(R.id.rv_drama_recode)
        // Left (its view gone), the tab still takes the history change that playing a drama posts.
        history.parentFragmentManager.beginTransaction().detach(history).commitNow()
        // Picks a drama that is not already first, so moving to the top is visible: if 1003
        // already leads the history, play 1001 instead.
        val played = if (records.data.firstOrNull()?.drama?.id == 1003L) 1001L else 1003L
        val params = DPWidgetDramaDetailParams.obtain().id(played).index(1)
            .detailConfig(DPDramaDetailConfig.obtain("common").listener(object : IDPDramaListener() {}))
        DPSdk.factory().createDramaDetail(params).setCurrentDramaIndex(1)
        // The event reaches the detached fragment, whose adapter must refresh although it has no
        // view.
        LiveEventBus.get(HistoryEvent::class.java).post(HistoryEvent())
        shadowOf(Looper.getMainLooper()).idle()
        // The played drama must now lead the records.
        assertEquals(played, records.data.first().drama?.id)
    }
}
