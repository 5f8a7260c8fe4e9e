/*
 * Runs the launch screen: it reads the hot-boot flag and an optional redirect URL from the intent,
 * and holds the splash work until a one-time privacy reminder has been dismissed. The splash work
 * then requests location and loads a splash ad into fl_splash. The screen is left either by doJob
 * on a hot boot or by any AppConfigEvent, which opens the redirect URL or MainActivity.
 */
package cn.talveto.up.good.drama.ui.splash

import android.content.Intent
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.ads.AdManager
import app.debug.DebugConfigurator
import common.util.StringUtils
import cn.common.lib.service.LocationService
import app.config.AppInitializer
import cn.talveto.up.good.drama.R
import app.event.AppConfigEvent
import app.config.manager.AppConfigManager
import cn.talveto.up.good.drama.ui.BaseAppActivity
import cn.talveto.up.good.drama.ui.launch.SplashAdListener
import cn.talveto.up.good.drama.ui.launch.dialog.PrivateRemindDialog
import cn.talveto.up.good.drama.ui.main.MainActivity
import app.helper.UrlPlaceholderReplacer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.gyf.immersionbar.ImmersionBar

class SplashActivity : BaseAppActivity() {

    /**
     * On a cold boot this only calls refreshTabInfo and stays on screen, leaving later through the
     * AppConfigEvent observer set in bindData; a hot boot leaves at once.
     */
    fun doJob() {
        if (!mIsHotBoot) {
            AppConfigManager.refreshTabInfo()
        } else {
            jumpOutToMain()
        }
    }

    private var mNeedRedirect = false

    private var mIsHotBoot = false

    private fun jumpOutToMain() {
        val toMain = Intent(this, MainActivity::class.java)
        toMain.putExtra(MainActivity.HOT_BOOT_KEY, mIsHotBoot)
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops the activities above
        // it rather than stacking a new copy.
        toMain.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(toMain)
        finish()
    }

    private fun jumpOutToOther() {
        // An empty URL, which is also the default when the extra is missing, falls back to
        // MainActivity; otherwise only the URL is opened before finishing.
        if (StringUtils.isEmpty(mRedirectUrl)) {
            jumpOutToMain()
        } else {
            DebugConfigurator.openUrl(this, mRedirectUrl)
            finish()
        }
    }


    private var mRedirectUrl: String = ""

    override fun shouldApplyGreyMode() = true

    override fun getLayoutId()=R.layout.activity_splash

    private fun runSplashJob() {
        // 定位请求
        LocationService.requestLocation()

        // 开屏请求
        val splashCodeId = getString(R.string.ad_splash)
        val splashContainer = findViewById<FrameLayout>(R.id.fl_splash)

        AdManager.loadSplash(this, "123", splashCodeId, splashContainer,
            SplashAdListener(this)
        )
    }

    override fun initView() {
        mIsHotBoot = intent.getBooleanExtra(HOT_BOOT_EXTRA, false)

        if (AppInitializer.hasShownPrivateRemind(this)) { // has shown dialog
            runSplashJob()
        } else { // first show dialog
            showPrivateRemindDialog()
        }
    }

    private fun showPrivateRemindDialog() {
        val dialog = PrivateRemindDialog(this)
        // Any dismissal marks the reminder shown, so later launches skip the dialog and go
        // straight to runSplashJob.
        dialog.setOnDismissListener {
            AppInitializer.markPrivateRemindShown(this)
            runSplashJob()
        }
        dialog.show()
    }

    override fun bindData() {
        mRedirectUrl = intent.getStringExtra(REDIRECT_URL_EXTRA) ?: ""
        mNeedRedirect = !StringUtils.isEmpty(mRedirectUrl)

        // Any AppConfigEvent leaves the splash; the observer is bound to this activity's lifecycle, so
        // it stops with the activity.
        LiveEventBus.get(AppConfigEvent::class.java).observe(this, Observer {
            jumpOutToOther()
        })
    }

    override fun initImmersionBar() {
        UrlPlaceholderReplacer.loadStatusBarHeight(this)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    companion object {
        const val REDIRECT_URL_EXTRA = "EXTRA_REDIRECT_URL"
        const val HOT_BOOT_EXTRA = "EXTRA_IS_HOT_BOOT"
    }

    override fun getPageName(): String = "开机屏"
}
