package cn.talveto.up.good.drama

import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.auth.model.MainPageTabType
import app.config.manager.AppConfigManager
import app.drama.dialog.NewcomerDialog
import app.event.PositionEvent
import cn.talveto.up.good.drama.ui.main.MainActivity
import com.bytedance.sdk.openadsdk.AdShowActivity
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
    private val app = AppDriver()
    private lateinit var server: BackendServer
    private lateinit var init: JsonObject
    private val phone = "13800001111"

    @Before
    fun setUp() {
        testsupport.cancelEarlierTestsRequests()
        server = BackendServer.start(BackendServer.DEFAULT_PORT)
        init = server.data().getAsJsonObject("init")
        // A config that an earlier test class loaded stays in memory; each start here begins without.
        AppConfigManager.config = null
    }

    @After
    fun tearDown() {
        app.close()
        if (::server.isInitialized) server.stop()
    }

    private fun tabTitles(main: android.app.Activity): List<String> {
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    private fun configTitles() = init.getAsJsonArray("tab").map { it.asJsonObject["title"].asString }

    @Test
    fun anEmptyConfigShowsTheErrorPageAndRetryReloads() {
        val tabs = init.getAsJsonArray("tab")
        init.add("tab", JsonArray())
        val main = app.startToMain()
        val errorPage = main.findViewById<View>(R.id.error_container)
        app.waitUntil("the error page") { errorPage.visibility == View.VISIBLE }

        init.add("tab", tabs)
        main.findViewById<View>(R.id.tv_retry).performClick()
        app.waitUntil("the tabs") { errorPage.visibility == View.GONE }
        app.waitUntil("the tab titles") { tabTitles(main) == configTitles() }
    }

    @Test
    fun backTwiceExits() {
        // Logged out, the main screen's user requests are refused and the login screen takes over.
        runBlocking { requestVerify(phone, "", ""); requestLogin("", phone, server.smsCode(phone)!!) }
        val main = app.startToMain()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            main.onBackPressed()
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
            assertFalse(main.isFinishing)
            val exit = runCatching { main.onBackPressed() }.exceptionOrNull()
            assertEquals("exit 0", exit?.message)
        } finally {
            System.setSecurityManager(null)
        }
    }

    @Test
    fun configWithTabsBringsUpMainWithThoseTabs() {
        val main = app.startToMain()
        assertEquals("MainActivity", main.javaClass.simpleName)
        app.waitUntil("the tab titles") { tabTitles(main) == configTitles() }
        assertEquals(View.GONE, main.findViewById<View>(R.id.error_container).visibility)
    }

    @Test
    fun firstRunShowsTheReminderAndGoesOnOnceItCloses() {
        app.launch()
        app.idle()
        assertTrue(app.dialog() != null)
        assertNull(app.splashAd())
        app.agreeToReminder()
        app.waitUntil("the splash ad") { app.splashAd() != null }
    }

    @Test
    fun forcedUpdateBlocks() {
        init.getAsJsonObject("force_update").addProperty("status", 1)
        app.startToMain()
        val update = { ShadowDialog.getShownDialogs().firstOrNull { it.javaClass.simpleName == "UpdateDialog" } }
        app.waitUntil("the update dialog") { update() != null }
        update()!!.onBackPressed()
        app.idle()
        assertTrue(update()!!.isShowing)
    }

    @Test
    fun loggedInMainShowsNewcomerAndFloatButtonsAndJumpsToTabs() {
        runBlocking { requestVerify(phone, "", ""); requestLogin("", phone, server.smsCode(phone)!!) }
        val main = app.startToMain() as MainActivity
        app.waitUntil("the tab titles") { tabTitles(main) == configTitles() }
        // Withdrawal is open in the config: the newcomer dialog; the popup config's float and kf buttons.
        app.waitUntil("the newcomer dialog") { ShadowDialog.getShownDialogs().any { it is NewcomerDialog && it.isShowing } }
        app.waitUntil("the floating buttons") { main.floatControl.view?.parent != null && main.kfFloatControl.view?.parent != null }
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        LiveEventBus.get(PositionEvent::class.java).post(PositionEvent(MainPageTabType.VIP))
        app.waitUntil("the VIP tab") { pager.currentItem == main.pageAdapterOf().indexOfTabType(MainPageTabType.VIP) }
        // A hot boot comes back with the tab to show and the full-screen ad.
        while (shadowOf(main).nextStartedActivity != null) { /* the tabs' own ads */ }
        val controller = app.controllers.last()
        controller.pause()
        controller.newIntent(Intent(main, MainActivity::class.java)
            .putExtra(MainActivity.JUMP_TO_TAB_KEY, MainPageTabType.MINE).putExtra(MainActivity.HOT_BOOT_KEY, true))
        controller.resume()
        assertEquals(main.pageAdapterOf().indexOfTabType(MainPageTabType.MINE), pager.currentItem)
        assertEquals(AdShowActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
