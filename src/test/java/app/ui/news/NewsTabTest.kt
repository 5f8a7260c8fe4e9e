/*
 * Runs NewsItemFragment and HomeFragment under Robolectric against a BackendServer started fresh
 * for each test, and checks what their lists and pager show from its data. show() hosts a fragment
 * in a bare FragmentActivity, commits it synchronously and drains the main looper, then hands back
 * the HomeItemAdapter behind rv_home_news. Each test then polls with awaitMain in 50 ms steps
 * while the requests are answered on other threads. The refresh header and footer creators set in
 * start() are static on SmartRefreshLayout, so they must be set before any refresh layout is
 * inflated.
 */
package app.ui.news

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.news.adapter.HomeItemAdapter
import app.ui.news.model.NewsChannel
import app.ui.news.viewmodel.HomeViewModel
import backend.BackendServer
import base.app.AppContextProvider
import cn.talveto.up.good.drama.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.google.gson.JsonArray
import org.junit.After
import testsupport.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The news tab lists a channel's articles from v5/base/article_news_classify and pages on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppContextProvider::class)
class NewsTabTest {
    /**
     * Started before and stopped after every test, so each test sees the server's default data
     * unless it edits server.data() itself first.
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(BackendServer.DEFAULT_PORT)
        // What the app's start (AppInitializer.initSmartRefresh) sets: refresh layouts get a header and footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    /**
     * Stops the server this test started, so the next start() begins with a new one on the same
     * port.
     */
    @After
    fun stop() = server.stop()


    private fun show(fragment: NewsItemFragment): HomeItemAdapter {
        // setup() takes the activity through create, start and resume, so the fragment added next
        // moves straight up to resumed.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow() runs the transaction before it returns, so the fragment's view exists for
        // requireView() below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs whatever the fragment posted to the main looper while it attached; replies that
        // arrive later are waited for by the callers.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView().findViewById<RecyclerView>(R.id.rv_home_news).adapter as HomeItemAdapter
    }

    @Test
    fun listsTheTabChannelAndPagesOn() {
        val adapter = show(NewsItemFragment())
        // The default channel's first page holds 10 articles, and once it is in, the adapter's
        // page counter has moved on to 2.
        awaitMain(Duration.ofMillis(50)) { adapter.data.size == 10 }
        assertEquals("新剧上线", adapter.data[0].title)
        assertEquals(2, adapter.page)
        // The RecyclerView sits directly inside the SmartRefreshLayout whose state and
        // autoLoadMore() drive paging.
        val refresh = adapter.recyclerView.parent as SmartRefreshLayout
        // Loading more starts once the refresh has settled.
        awaitMain(Duration.ofMillis(50)) { refresh.state == RefreshState.None && refresh.autoLoadMore() }
        // Exactly one more article arrives, so the second page lands at index 10.
        awaitMain(Duration.ofMillis(50)) { adapter.data.size == 11 }
        assertEquals("短剧快讯 9", adapter.data[10].title)
        // Past the last page, loading more ends with no more data.
        awaitMain(Duration.ofMillis(50)) { refresh.state == RefreshState.None && refresh.autoLoadMore() }
        // This wait passes only once the last load-more has finished and the layout has gone back
        // to None.
        awaitMain(Duration.ofMillis(50)) { refresh.state == RefreshState.None }
    }

    @Test
    fun channelPageListsItsOwnChannel() {
        // newInstance with channel 302 makes the fragment list that channel; the server's data
        // holds a single article for it.
        val adapter = show(NewsItemFragment.newInstance(NewsChannel(302, "娱乐")))
        awaitMain(Duration.ofMillis(50)) { adapter.data.size == 1 }
        assertEquals("幕后花絮", adapter.data[0].title)
    }

    @Test
    fun homeWithNoChannelsShowsNoPages() {
        // Emptying news.channels before HomeFragment starts means its launch config brings no
        // channels.
        server.data().getAsJsonObject("news").add("channels", JsonArray())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // Asking with home as the owner gets the view model stored for that fragment; its
        // launchConfig turning non-null shows the config has arrived.
        val config = ViewModelProvider(home)[HomeViewModel::class.java].launchConfig
        awaitMain(Duration.ofMillis(50)) { config.value != null }
        // With zero channels the pager's adapter has zero pages.
        assertEquals(0, home.requireView().findViewById<ViewPager2>(R.id.home_view_pager).adapter!!.itemCount)
    }
}
