/*
 * Shows the account settings page and routes its actions. Rows for logout, unregistering and phone
 * are shown only for a logged-in user. The city and the loading indicator follow LiveData from an
 * activity-scoped SettingsViewModel. Logout and unregister each ask for confirmation in an
 * AlertDialog and then call the view model. Any LogoutEvent on LiveEventBus hides the account rows
 * and closes the page. The service, privacy and license rows open configured URLs. Five taps on
 * the title within three seconds open a URL test dialog.
 */
package cn.talveto.up.good.drama.ui.setting

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import app.config.manager.AccountManager
import app.config2.UrlConfig
import app.event.LogoutEvent
import app.main.base.BaseTrackedActivity
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R
import com.jeremyliao.liveeventbus.LiveEventBus
import common.base.BaseViewModel
import app.debug.DebugConfigurator
import lib.common.dialog.UrlTestDialog
import cn.briletia.gumpert.common.utils.ext.showToast
import base.ktx.view.hide
import base.ktx.view.show
import cn.common.lib.service.LocationService

class SettingsActivity : BaseTrackedActivity() {

    /**
     * Scoped to this activity by the viewModels delegate, so it survives configuration changes.
     */
    private val settingsViewModel: SettingsViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_settings

    override fun initView() {
        //用户信息
        if (AccountManager.isLoggedIn()) {
            findViewById<ShapeTextView>(R.id.tv_logout).show()
            findViewById<LinearLayout>(R.id.user_unregister_container).show()
            findViewById<LinearLayout>(R.id.ll_phone).show()
            findViewById<TextView>(R.id.tv_phone).text = AccountManager.getCachedUser()?.phone
        }

        // attach runs before the LiveData observers are registered.
        settingsViewModel.attach(this)
        settingsViewModel.city().observe(this) {
            showCity(it)
        }
        settingsViewModel.loadState().observe(this) {
            onLoadStateChanged(it)
        }

        // Every LogoutEvent on the bus is treated as a logout success, whatever its content.
        LiveEventBus.get(LogoutEvent::class.java).observe(this) { onLogoutEvent(it) }
    }

    override fun bindData() {
        findViewById<TextView>(R.id.tv_title).text = "设置"
        findViewById<TextView>(R.id.tv_current_version).text = "v1.0.0"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this@SettingsActivity::onBackClicked)
        findViewById<TextView>(R.id.tv_title).setOnClickListener(this@SettingsActivity::onTitleClicked)
        findViewById<ShapeTextView>(R.id.tv_logout).setOnClickListener(this@SettingsActivity::onLogoutClicked)
        findViewById<LinearLayout>(R.id.city_container).setOnClickListener(this@SettingsActivity::onCityClicked)
        findViewById<LinearLayout>(R.id.service_container).setOnClickListener(this@SettingsActivity::onServiceClicked)
        findViewById<LinearLayout>(R.id.private_container).setOnClickListener(this@SettingsActivity::onPrivacyClicked)
        findViewById<LinearLayout>(R.id.license_container).setOnClickListener(this@SettingsActivity::onLicenseClicked)
        findViewById<LinearLayout>(R.id.user_unregister_container).setOnClickListener(this@SettingsActivity::onUnregisterClicked)
    }

    /**
     * Holds the last five title-tap times from uptimeMillis, oldest at index 0. Each entry starts
     * at 0, which lies outside the three-second window once uptime passes 3000 ms, so fewer than
     * five taps never trigger.
     */
    var clickTimes = LongArray(5)

    private fun handleContinuousClick() {
        // Shifts every entry one slot toward index 0, dropping the oldest, and then writes the
        // newest time into the last slot.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.size - 1)
        clickTimes[clickTimes.size - 1] = SystemClock.uptimeMillis()

        // Triggers when the fifth-most-recent tap is at most 3000 ms old. For example, taps at
        // 10000, 10500, 11000, 11500 and 12000 put 10000 at index 0, and 10000 >= 12000 - 3000
        // holds.
        if (clickTimes[0] >= SystemClock.uptimeMillis() - 3000) {
            // Resetting to zeros means the next trigger needs five new taps.
            clickTimes = LongArray(5)
            Toast.makeText(this, "打开网页测试模式222", Toast.LENGTH_LONG).show()
            // The dialog hands the entered URL to openUrlFromDialog.
            UrlTestDialog(
                this,
                R.style.DialogNoTranslucent
            ) { dialog: Dialog, url ->
                openUrlFromDialog(
                    dialog,
                    url
                )
            }.show()
        }
    }

    private fun openUrlFromDialog(dialog: Dialog, url: String) {
        DebugConfigurator.openUrl(this, url)
    }

    private fun showCity(city: String) {
        findViewById<TextView>(R.id.tv_current_city).text = city
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onTitleClicked(view: View) {
        handleContinuousClick()
    }

    /**
     * On confirm, unregister runs and the page stays open; it closes only if a LogoutEvent
     * arrives.
     */
    private fun onUnregisterClicked(view: View) {
        AlertDialog.Builder(this)
            .setTitle("确定注销账户？")
            .setMessage("注销后您的账户信息将被彻底删除！")
            .setPositiveButton("确认", this::onUnregisterConfirmed)
            .setNegativeButton("取消", this::onUnregisterCancelled)
            .show()
    }

    private fun onLogoutClicked(view: View) {
        AlertDialog.Builder(this)
            .setMessage("是否退出登录?")
            .setPositiveButton("确认", this::onLogoutConfirmed)
            .setNegativeButton("取消", this::onLogoutCancelled)
            .show()
    }

    private fun onCityClicked(view: View) {
        // Opens the city picker.
        LocationService.selectCity(this)
    }

    private fun onServiceClicked(view: View) {
        // The service, privacy and license rows use the same opener as the test dialog, each with
        // its own UrlConfig address.
        DebugConfigurator.openUrl(this, UrlConfig.disclaimerUrl)
    }

    private fun onPrivacyClicked(view: View) {
        DebugConfigurator.openUrl(this, UrlConfig.permissionUrl)
    }

    private fun onLicenseClicked(view: View) {
        DebugConfigurator.openUrl(this, UrlConfig.licenseUrl)
    }

    private fun onUnregisterConfirmed(dialog: DialogInterface, which: Int) {
        settingsViewModel.unregister()
    }

    private fun onUnregisterCancelled(dialog: DialogInterface, which: Int) {}

    private fun onLogoutConfirmed(dialog: DialogInterface, which: Int) {
        settingsViewModel.logout()
        // Finishes right after starting logout, without waiting for its result; the LogoutEvent
        // handler would also finish.
        finish()
    }

    private fun onLogoutCancelled(dialog: DialogInterface, which: Int) {}

    private fun onLoadStateChanged(state: BaseViewModel.LoadState?) {
        // Any other state, including null, hides the loading indicator.
        if (state == BaseViewModel.LoadState.IS_LOADING) {
            showLoading()
        } else {
            dismissLoading()
        }
    }

    override fun getPageName(): String = "设置页"

    private fun onLogoutEvent(event: LogoutEvent) {
        // Runs for each LogoutEvent this page observes while it is active.
        showToast(this, "退出登录成功")
        findViewById<ShapeTextView>(R.id.tv_logout).hide()
        findViewById<LinearLayout>(R.id.ll_phone).hide()
        finish()
    }

}
