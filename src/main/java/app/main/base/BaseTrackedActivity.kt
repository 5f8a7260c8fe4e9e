/*
 * Base activity that adds status-bar setup, analytics and a loading dialog to BaseActivity. In
 * onCreate it applies the immersion bar when shouldInitImmersion is true, using the overridable
 * colour and fit flags. onResume sends a PageBrowsing event with getPageName(). Subclasses can opt
 * into grey mode, which sets the decor view's saturation from AppConfigManager while views
 * inflate. The loading dialog is created on first use and closed in onDestroy.
 */
package app.main.base

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import app.analytics.EventBuilder
import app.analytics.EventParam
import app.common.core.base.BaseActivity
import app.config.manager.AppConfigManager
import app.drama.nav.StatusBarHelper
import cn.talveto.up.good.drama.R
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.xiasuhuei321.loadingdialog.view.LoadingDialog

/**
 * 添加浏览记录，htt状态页。
 */
abstract class BaseTrackedActivity : BaseActivity() {
    /**
     * lateinit: calling getLoadService before setLoadService throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLoadService: LoadService<*>
    private var loadingDialog: LoadingDialog? = null

    fun setLoadService(loadService: LoadService<*>) {
        this.mLoadService = loadService
    }

    fun getLoadService(): LoadService<*> {
        return mLoadService
    }

    open fun getStatusBarColor() = R.color.color_ffffff

    open fun shouldInitImmersion() = true

    open fun shouldApplyGreyMode(): Boolean {
        return false
    }

    /**
     * 是否解决标题栏和状态栏压盖的问题
     */
    open fun shouldFitStatusBar() = false

    /**
     * 初始化沉浸式状态栏
     */
     open fun initImmersionBar() {
        ImmersionBar.with(this, false).keyboardEnable(true).fitsSystemWindows(shouldFitStatusBar())
            .statusBarColor(getStatusBarColor()).statusBarDarkFont(true).init()
    }

    fun trackElementClick(element: String) {
        trackElementClick("", element)
    }

    /**
     * 方便点击记录
     */
    fun trackElementClick(pageModule: String, element: String) {
        // Example: page "Home", module "banner" and element "play" give pageModule "Home-banner"
        // and elementName "Home-banner-play". With an empty module no pageModule is sent, and
        // elementName becomes "Home--play".
        val builder = EventBuilder.create("ElementClick")
            .add(EventParam.pageName, getPageName())
        if (pageModule.isNotEmpty()) {
            builder.add(EventParam.pageModule, getPageName() + "-" + pageModule)
        }
        builder.add(EventParam.elementName, getPageName() + "-" + pageModule + "-" + element)
            .send()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldInitImmersion()) {
            initImmersionBar()
        }
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        val decorView = window.decorView
        // onCreateView runs for each inflated view, so the saturation is set repeatedly during
        // inflation.
        if (shouldApplyGreyMode()) {
            // Only an explicit true turns the window grey; false or null sets full colour.
            if (AppConfigManager.isOpenGrey == true) {
                StatusBarHelper.getInstance().setSaturation(decorView, 0F)
            } else {
                StatusBarHelper.getInstance().setSaturation(decorView, 1F)
            }
        }
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onResume() {
        super.onResume()
        EventBuilder.create("PageBrowsing")
            .add(EventParam.pageName, getPageName())
            .send()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog so it does not stay open over a destroyed activity.
        dismissLoading()
    }

    /** 显示加载框  */
    fun showLoading() {
        // The dialog is created once and reused by every later call.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
                .setLoadingText("加载中...")
        }
        loadingDialog?.show()
    }

    /** 隐藏加载框  */
    fun dismissLoading() {
        loadingDialog?.close()
    }
}
