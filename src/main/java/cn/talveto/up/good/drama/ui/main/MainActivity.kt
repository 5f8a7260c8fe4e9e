/*
 * Hosts the app's main tabs in a non-swipeable ViewPager2 and rebuilds them from AppConfigManager
 * whenever an AppConfigEvent arrives, or shows an error page with a retry button when no tabs are
 * configured. Login and position events adjust the newcomer dialog and floating window and switch
 * tabs. A jump-to-tab intent does the same, and a hot-boot flag makes the next onResume load one
 * full-screen ad. Back needs two presses to exit. Helper classes in app.main.helpers reach the
 * activity's state through its public accessors.
 */
package cn.talveto.up.good.drama.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdManager
import app.common.analytics.AnalyticsManager
import common.coroutine.AppScope
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R
import app.event.LoginUserEvent
import app.event.PositionEvent
import app.event.AppConfigEvent
import app.config.manager.AccountManager
import app.config.manager.AppConfigManager
import app.config.manager.WithdrawalsConfigManager
import app.auth.model.MainPageTabType
import cn.talveto.up.good.drama.ui.BaseAppActivity
import app.drama.detail.ad.DramaViewModel
import main.tabs.MainTabAdapter
import app.main.helpers.*
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.launch

class MainActivity : BaseAppActivity() {
    /**
     * Null until setVipView is called; other classes read it through vipViewOf.
     */
    private var vipView: View? = null
    /**
     * Set by the first back press; a second press while it is true exits the app, and
     * setExitPending can clear it.
     */
    private var exitPending = false
    /**
     * Set in onNewIntent and read once by showHomeDialog, which clears it again.
     */
    private var hotBootShowAd = false

    private val viewModel: DramaViewModel by viewModels()
    /**
     * Replaced by initTabs on every config event, so tab lookups always use the adapter currently
     * on the pager.
     */
    private var pageAdapter: MainTabAdapter = MainTabAdapter(supportFragmentManager, lifecycle)
    /**
     * Each provider is the lazy initializer, so the dialog or window is built only on first
     * access.
     */
    private val updateDialog by lazy(UpdateDialogProvider(this))
    private val newcomerDialog by lazy(NewcomerDialogProvider(this))
    val floatControl by lazy(FloatingWindowProvider(this))
    val kfFloatControl by lazy(KfFloatingWindowProvider(this))

    companion object {
        const val JUMP_TO_TAB_KEY = "EXTRA_JUMP_TO_TAB"
        const val HOT_BOOT_KEY = "EXTRA_IS_HOT_BOOT"
        var hotBoot = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.onActivityCreated(this)
    }

    override fun initView() {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true).init()
        // Pages change only through the tab layout or setCurrentItem; two pages on each side of
        // the current one stay alive.
        findViewById<ViewPager2>(R.id.view_pager).isUserInputEnabled = false
        findViewById<ViewPager2>(R.id.view_pager).offscreenPageLimit = 2
        loadVipBanner()
        findViewById<ShapeTextView>(R.id.tv_retry).setOnClickListener {
            AppConfigManager.refreshTabInfo()
            WithdrawalsConfigManager.refreshWithdrawalsInfo()
        }
        lifecycleScope.launchWhenResumed {
            initCoroutine()
        }
        WithdrawalsConfigManager.loadFloatDialogInfo(FloatDialogInfoObserver(this))
    }

    override fun bindData() {
        LiveEventBus.get(AppConfigEvent::class.java).observe(this, androidx.lifecycle.Observer {
            initTabs()
        })
        LiveEventBus.get(LoginUserEvent::class.java).observe(this, androidx.lifecycle.Observer {
            // The newcomer dialog closes for verified users or non-members, and the floating
            // window is cancelled for non-members.
            if (AccountManager.isVerified() || !AccountManager.isMember()) {
                newcomerDialog.dismiss()
            }
            if (!AccountManager.isMember()) {
                floatControl.cancel()
            }
        })
        LiveEventBus.get(PositionEvent::class.java).observe(this, androidx.lifecycle.Observer {
            // A negative index means the current adapter has no tab of that type, so the page
            // stays put.
            val index = pageAdapter.indexOfTabType(it.position)
            if (index >= 0) {
                findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(index, false)
            }
        })
    }

    fun initTabs() {
        // A pending force-update status goes to the update dialog before the pages are rebuilt.
        AppConfigManager.forceUpdate?.let { updateDialog.updateForStatus(it) }
        // A new adapter on every AppConfigEvent, so the pages are rebuilt from the latest tab config.
        pageAdapter = MainTabAdapter(supportFragmentManager, lifecycle)
        findViewById<ViewPager2>(R.id.view_pager).adapter = pageAdapter
        val tabs = AppConfigManager.tabs
        if (tabs.isNotEmpty()) {
            pageAdapter.updateTabInfo(tabs)
            val viewPager = findViewById<ViewPager2>(R.id.view_pager)
            val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
            MainTabFactory.initTabs(
                tabs,
                viewPager,
                tabLayout
            )
            findViewById<RelativeLayout>(R.id.error_container).visibility = View.GONE
            // The newcomer dialog is only offered when tabs loaded; with no tabs, the error page
            // shows instead.
            if (AppConfigManager.isNewReward) {
                newcomerDialog.show()
            }
        } else {
            showErrorPage()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Missing extras or a value of another type yield a non-MainPageTabType, which the is check
        // skips.
        val jumpToType = intent?.extras?.getSerializable(JUMP_TO_TAB_KEY)
        // Overwritten on every new intent; a missing extra resets it to false.
        hotBootShowAd = intent?.extras?.getBoolean(HOT_BOOT_KEY, false) ?: false
        if (jumpToType is MainPageTabType) {
            val index = pageAdapter.indexOfTabType(jumpToType)
            if (index >= 0) {
                findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(index, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showHomeDialog()
    }

    private fun showHomeDialog() {
        // Clearing the flag before loading means each hot-boot intent produces at most one
        // full-screen ad, even across later resumes.
        if (!hotBootShowAd) return
        hotBootShowAd = false
        AdManager.loadFullScreenVideo(
            this,
            userId = AccountManager.getUserId().toString(),
            adUnitId = getString(R.string.ad_home_dialog),
            AdCallbackAdapter(),
        )
    }

    private fun loadVipBanner() {
        // The loaded banner's views are passed to VipViewSetter, which gets this activity.
        AdManager.loadBannerExpressWithViews(
            this,
            userId = AccountManager.getUserId().toString(),
            adUnitId = getString(R.string.ad_banner_vip),
            width = 310,
            addView = VipViewSetter(this)
        ) { }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun getPageName(): String {
        return "主页"
    }

    /**
     * The status bar is set up directly by ImmersionBar in initView instead.
     */
    override fun shouldInitImmersion(): Boolean {
        return false
    }

    override fun shouldApplyGreyMode(): Boolean {
        return true
    }

    private fun showErrorPage() {
        findViewById<RelativeLayout>(R.id.error_container).visibility = View.VISIBLE
    }

    override fun setListener() {
        super.setListener()
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(MainTabListener(this))
    }

    override fun onBackPressed() {
        // For example, the first press sets exitPending, starts the reset task and shows a toast.
        // A second press before exitPending is cleared calls AppUtils.exitApp.
        beforeBackPressed()
        if (exitPending) {
            AppUtils.exitApp()
        } else {
            exitPending = true
            // AppScope is used rather than lifecycleScope, so the reset task is not tied to this
            // activity's lifecycle.
            AppScope.launch { backPressResetTask(this@MainActivity) }
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stores the view passed in for later reads through vipViewOf.
     */
    fun setVipView(view: View) {
        vipView = view
    }

    fun vipViewOf() = vipView

    /**
     * The accessors below hand private members to helper classes that receive this activity.
     */
    fun loadVipBannerOf() = loadVipBanner()

    fun pageAdapterOf() = pageAdapter

    fun viewModelOf() = viewModel

    fun setExitPending(pending: Boolean) {
        exitPending = pending
    }

    private fun updateDramas() {
        lifecycleScope.launch { dramaUpdateTask(this@MainActivity) }
    }

}
