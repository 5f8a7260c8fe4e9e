/*
 * Runs the app's start jobs end to end through AppDriver against a BackendServer started before
 * each test, editing the server's init data to choose the case. Because AppConfigManager and
 * AccountManager keep state for the whole process, setUp clears the config and the login, and the
 * tests run in name order so the empty-config test comes first. Tests that need a user log in with
 * requestVerify and requestLogin before launching, reading the SMS code the server keeps for the
 * phone. The screens are then driven by clicks, LiveEventBus posts and waits, and tearDown closes
 * the activities, left windows and the server.
 */
package cn.talveto.up.good.drama

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.config.manager.AccountManager
import app.config.manager.WithdrawalsConfigManager
import app.ui.mine.MineFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import testsupport.awaitMain
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import cn.talveto.up.good.drama.ui.login.LoginActivity
import org.robolectric.RuntimeEnvironment
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.auth.model.MainPageTabType
import app.config.manager.AppConfigManager
import app.drama.dialog.NewcomerDialog
import app.event.PositionEvent
import cn.talveto.up.good.drama.ui.main.MainActivity
import com.bytedance.sdk.openadsdk.AdShowActivity
import app.drama.detail.ad.DramaHomeFragment
import cn.talveto.up.good.drama.ui.drama.DramaRecodeActivity
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.jeremyliao.liveeventbus.LiveEventBus
import org.robolectric.Shadows.shadowOf
import app.net.repository.requestLogin
import app.net.repository.requestVerify
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.security.Permission

/** The start jobs, from the launcher on, against the backend stand-in at the app's host. */
@RunWith(RobolectricTestRunner::class)
// The app keeps its config in memory for the whole process: the empty-config job runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class StartJobsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver and
     * controller list.
     */
    private val app = AppDriver()
    private lateinit var server: BackendServer
    /**
     * The server's init object, kept so tests can change tab and force_update in place before the
     * app asks for it.
     */
    private lateinit var init: JsonObject
    private val phone = "13800001111"

    @Before
    fun setUp() {
        testsupport.cancelEarlierTestsRequests()
        server = BackendServer.start(BackendServer.DEFAULT_PORT)
        init = server.data().getAsJsonObject("init")
        // A config and a login that earlier tests left stay in memory; each start here begins without.
        AppConfigManager.config = null
        AccountManager.clearLoginState()
    }

    @After
    fun tearDown() {
        app.close()
        testsupport.closeLeftWindows()
        // The isInitialized guard covers a setUp that failed before the server was assigned.
        if (::server.isInitialized) server.stop()
    }

    private fun tabTitles(main: android.app.Activity): List<String> {
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        // Each tab's title sits in tv_title of its custom view, so a tab without one would throw
        // here.
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    /**
     * The expected titles in config order, read from the same init object the server answers with.
     */
    private fun configTitles() = init.getAsJsonArray("tab").map { it.asJsonObject["title"].asString }

    @Test
    fun anEmptyConfigShowsTheErrorPageAndRetryReloads() {
        // Keeps the configured tabs to put back once the error page is showing.
        val tabs = init.getAsJsonArray("tab")
        init.add("tab", JsonArray())
        val main = app.startToMain()
        val errorPage = main.findViewById<View>(R.id.error_container)
        app.waitUntil("the error page") { errorPage.visibility == View.VISIBLE }

        // Restoring the tabs before tapping retry makes the reload get them back.
        init.add("tab", tabs)
        main.findViewById<View>(R.id.tv_retry).performClick()
        app.waitUntil("the tabs") { errorPage.visibility == View.GONE }
        app.waitUntil("the tab titles") { tabTitles(main) == configTitles() }
    }

    @Test
    fun backTwiceExits() {
        val main = app.startToMain()
        // Allows every permission but turns System.exit into an exception, so the app's exit on
        // the second back press lands in runCatching instead of ending the test JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            main.onBackPressed()
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
            assertFalse(main.isFinishing)
            val exit = runCatching { main.onBackPressed() }.exceptionOrNull()
            // The message is the one checkExit builds, so it shows the exit status was 0.
            assertEquals("exit 0", exit?.message)
        } finally {
            // Always removed again, so later tests run without it.
            System.setSecurityManager(null)
        }
    }

    @Test
    fun configWithTabsBringsUpMainWithThoseTabs() {
        val main = app.startToMain()
        assertEquals("MainActivity", main.javaClass.simpleName)
        app.waitUntil("the tab titles") { tabTitles(main) == configTitles() }
        assertEquals(View.GONE, main.findViewById<View>(R.id.error_container).visibility)
        // Tabs updated in place show their new pages.
        val adapter = (main as MainActivity).pageAdapterOf()
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        // Passing the current tabs back in updates the adapter in place; the test then waits for
        // the page createFragment gives at the current item to be resumed and shown.
        adapter.updateTabInfo(AppConfigManager.tabs)
        val page = adapter.createFragment(pager.currentItem)
        app.waitUntil("the new page") { page.isResumed && page.view?.isShown == true }
    }

    @Test
    fun firstRunShowsTheReminderAndGoesOnOnceItClosesAndTheSplashAdEndsByItself() {
        app.launch()
        app.idle()
        assertTrue(app.dialog() != null)
        assertNull(app.splashAd())
        app.agreeToReminder()
        app.waitUntil("the splash ad") { app.splashAd() != null }
        // No tap: the splash ad's countdown ends it and the main screen follows.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertEquals("MainActivity", app.follow().javaClass.simpleName)
    }

    @Test
    fun forcedUpdateBlocks() {
        // Setting force_update.status to 1 in the server data makes the update a forced one.
        init.getAsJsonObject("force_update").addProperty("status", 1)
        app.startToMain()
        // Looked up by class simple name among all dialogs shown so far.
        val update = { ShadowDialog.getShownDialogs().firstOrNull { it.javaClass.simpleName == "UpdateDialog" } }
        app.waitUntil("the update dialog") { update() != null }
        // Back on the forced update dialog has to leave it showing.
        update()!!.onBackPressed()
        app.idle()
        assertTrue(update()!!.isShowing)
    }

    @Test
    fun loggedOutMainStaysAndTheMineTabsLoginButtonLogsInAndComesBack() {
        // Cleared so the wait further down sees the wallet this start loads, not one an earlier
        // test left.
        WithdrawalsConfigManager.balance = null
        val main = app.startToMain() as MainActivity
        // A PositionEvent on LiveEventBus switches MainActivity to the mine tab.
        LiveEventBus.get(PositionEvent::class.java).post(PositionEvent(MainPageTabType.MINE))
        app.waitUntil("the mine tab") { main.supportFragmentManager.fragments.any { it is MineFragment && it.isResumed } }
        val mine = main.supportFragmentManager.fragments.single { it is MineFragment }.requireView()
        app.waitUntil("the mine page's services") { mine.findViewById<RecyclerView>(R.id.rv_mine_service).adapter!!.itemCount > 0 }
        // The start's popups and the mine page are answered for a logged-out user: no one is sent to log in.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.contains(LoginActivity::class.java.name))
        // The user taps login once the page has settled (the start's wallet is in and the page's
        // refresh has finished), and then lets the page's own refresh run as time passes.
        val refresh = mine.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        awaitMain(Duration.ofMillis(100)) { WithdrawalsConfigManager.balance != null && refresh.state == RefreshState.None }
        mine.findViewById<View>(R.id.btn_login).performClick()
        val login = app.follow()
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<View>(R.id.tv_get_code).performClick()
        // The server records the code it issues for each phone; the wait lasts until the request
        // sent by tv_get_code has reached it.
        app.waitUntil("the SMS code") { server.smsCode(phone) != null }
        login.findViewById<EditText>(R.id.et_code).setText(server.smsCode(phone))
        // The agreement box is checked before the login tap, as a user would.
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<View>(R.id.btn_login).performClick()
        app.waitUntil("the login") { login.isFinishing }
        // The mine page shows the cached user's nickname once it has refreshed after the login.
        awaitMain(Duration.ofMillis(100)) { mine.findViewById<TextView>(R.id.tv_user_name).text.toString() == AccountManager.getCachedUser()?.nickname }
        assertFalse(main.isFinishing)
    }

    @Test
    fun loggedInMainShowsNewcomerAndFloatButtonsAndJumpsToTabs() {
        // Logs in before launch so the app starts with a login state; requestVerify makes the
        // server issue the SMS code that requestLogin then reads back.
        runBlocking { requestVerify(phone, "", ""); requestLogin("", phone, server.smsCode(phone)!!) }
        val main = app.startToMain() as MainActivity
        app.waitUntil("the tab titles") { tabTitles(main) == configTitles() }
        // Withdrawal is open in the config: the newcomer dialog; the popup config's float and kf buttons.
        app.waitUntil("the newcomer dialog") { ShadowDialog.getShownDialogs().any { it is NewcomerDialog && it.isShowing } }
        // Both floating buttons count as shown once their views have been attached to a parent.
        app.waitUntil("the floating buttons") { main.floatControl.view?.parent != null && main.kfFloatControl.view?.parent != null }
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        LiveEventBus.get(PositionEvent::class.java).post(PositionEvent(MainPageTabType.VIP))
        app.waitUntil("the VIP tab") { pager.currentItem == main.pageAdapterOf().indexOfTabType(MainPageTabType.VIP) }
        // A hot boot comes back with the tab to show and the full-screen ad.
        while (shadowOf(main).nextStartedActivity != null) { /* the tabs' own ads */ }
        val controller = app.controllers.last()
        // pause, newIntent and resume bring the activity back to the front with the new intent,
        // which carries the tab to jump to and the hot boot flag.
        controller.pause()
        controller.newIntent(Intent(main, MainActivity::class.java)
            .putExtra(MainActivity.JUMP_TO_TAB_KEY, MainPageTabType.MINE).putExtra(MainActivity.HOT_BOOT_KEY, true))
        controller.resume()
        // Checked without waiting, so the jump to the mine tab has to happen during the resume
        // itself.
        assertEquals(main.pageAdapterOf().indexOfTabType(MainPageTabType.MINE), pager.currentItem)
        assertEquals(AdShowActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun homeTabShowsTheWalletHomeAndItsHistoryRowOpensTheWatchHistory() {
        runBlocking { requestVerify(phone, "", ""); requestLogin("", phone, server.smsCode(phone)!!) }
        // Three dramas watched before (the SDK is started once per process; a fresh start uses this app).
        DPSdk.init(RuntimeEnvironment.getApplication(), "", null)
        DPSdk.start { _, _ -> }
        // Each pair is a drama id and the episode set as current, such as 1002 at episode 1.
        for ((id, episode) in listOf(1001L to 2, 1002L to 1, 1003L to 3)) {
            val params = DPWidgetDramaDetailParams.obtain().id(id).index(episode)
                .detailConfig(DPDramaDetailConfig.obtain("common").listener(object : IDPDramaListener() {}))
            // Setting the current episode on each created detail is how the three dramas are
            // watched before the app starts.
            DPSdk.factory().createDramaDetail(params).setCurrentDramaIndex(episode)
        }
        val main = app.startToMain() as MainActivity
        app.waitUntil("the tab titles") { tabTitles(main) == configTitles() }
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(main.pageAdapterOf().indexOfTabType(MainPageTabType.HOME), pager.currentItem)
        // Its view is read at once, so the fragment createFragment gives for the current item must
        // be the one already on screen.
        val home = main.pageAdapterOf().createFragment(pager.currentItem) as DramaHomeFragment
        val view = home.requireView()
        // The wallet header, the red packet, hasten, level and withdraw entries, the history row, the drama grid.
        app.waitUntil("the wallet home") {
            // The gold text ending in the currency suffix shows the wallet figure has been filled
            // in.
            view.findViewById<TextView>(R.id.tv_gold).text.endsWith("元") &&
                listOf(R.id.ll_lottery, R.id.ll_hasten, R.id.ll_level, R.id.ll_withdrawals, R.id.rv_watch_history)
                    .all { view.findViewById<View>(it).isShown } &&
                (view.findViewById<RecyclerView>(R.id.rv_recommend_drama).adapter?.itemCount ?: 0) > 0
        }
        val history = view.findViewById<RecyclerView>(R.id.rv_watch_history)
        // One child row per watched drama, three from the loop above.
        app.waitUntil("the history row") { history.childCount == 3 }
        while (shadowOf(main).nextStartedActivity != null) { /* the tabs' own ads */ }
        // The third row, index 2, has to open DramaRecodeActivity.
        history.getChildAt(2).performClick()
        assertEquals(DramaRecodeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun everyTabCanBeLeftForTheFarthestAndReturnedTo() {
        runBlocking { requestVerify(phone, "", ""); requestLogin("", phone, server.smsCode(phone)!!) }
        val main = app.startToMain() as MainActivity
        app.waitUntil("the tab titles") { tabTitles(main) == configTitles() }
        // A crash in a callback on the main thread reaches the uncaught handler rather than the test.
        val crashes = mutableListOf<Throwable>()
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
            val pager = main.findViewById<ViewPager2>(R.id.view_pager)
            // last is the index of the final tab: with five tabs it is 4 and last / 2 is 2.
            val last = tabs.tabCount - 1
            // With five tabs, tab 1 goes 1, 4, 1 and tab 3 goes 3, 0, 3, so every tab is left for
            // the farther end and then returned to.
            for (tab in 0..last) {
                // Past offscreenPageLimit the page loses its view and gets a new one on return.
                for (to in listOf(tab, if (tab <= last / 2) last else 0, tab)) {
                    // A dialog a tab opened (newcomer, VIP) covers the tab bar until the user closes it.
                    ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
                    tabs.getTabAt(to)!!.select()
                    val page = main.pageAdapterOf().createFragment(to)
                    // A tab counts as reached when the pager is on it and the page createFragment
                    // gives is resumed and visible.
                    app.waitUntil("tab $to") { pager.currentItem == to && page.isResumed && page.view?.isShown == true }
                }
            }
            // Any crash the handler caught during the walk fails the test here, listing the
            // throwables.
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Puts back the handler that was set before the test.
            Thread.setDefaultUncaughtExceptionHandler(appHandler)
        }
    }
}
