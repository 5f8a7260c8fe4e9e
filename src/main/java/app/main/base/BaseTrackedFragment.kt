/*
 * Fragment version of the tracked base screen, adding status-bar setup, click and page analytics,
 * and a reusable loading dialog. The immersion bar is applied in onViewCreated and again whenever
 * a hidden fragment is shown. onResume sends a PageBrowsing event and calls
 * AnalyticsManager.onPageStart, which onPause pairs with onPageEnd. Both calls are skipped while
 * the fragment has no context. The LoadService is lateinit and must be set before it is read.
 */
package app.main.base

import android.os.Bundle
import android.view.View
import app.analytics.EventBuilder
import app.analytics.EventParam
import app.common.analytics.AnalyticsManager
import app.common.core.base.BaseFragment
import app.drama.dialog.LoadingDialog
import cn.talveto.up.good.drama.R
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService

abstract class BaseTrackedFragment : BaseFragment() {
    private var loadingDialog: LoadingDialog? = null

    private lateinit var mLoadService: LoadService<*>

    fun setLoadService(loadService: LoadService<*>) {
        this.mLoadService = loadService
    }

    fun getLoadService(): LoadService<*> {
        return mLoadService
    }

    open fun shouldInitImmersion() = true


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
    open fun getStatusBarColor() = R.color.color_ffffff

    fun trackElementClick(element: String) {
        trackElementClick("", element)
    }

    /**
     * 方便点击记录
     */
    fun trackElementClick(pageModule: String, element: String) {
        // Names are built the same way as in the activity base. With an empty module no pageModule
        // is sent, and elementName reads page + "--" + element.
        val builder = EventBuilder.create("ElementClick")
            .add(EventParam.pageName, getPageName())
        if (pageModule.isNotEmpty()) {
            builder.add(EventParam.pageModule, getPageName() + "-" + pageModule)
        }
        builder.add(EventParam.elementName, getPageName() + "-" + pageModule + "-" + element)
            .send()
    }

    override fun onResume() {
        super.onResume()
        EventBuilder.create("PageBrowsing")
            .add(EventParam.pageName, getPageName())
            .send()
        context?.let { AnalyticsManager.onPageStart(it, getPageName()) }
    }

    override fun onPause() {
        super.onPause()
        context?.let { AnalyticsManager.onPageEnd(it, getPageName()) }
    }

    /** 显示加载框  */
    fun showLoading() {
        if (loadingDialog == null) {
            // requireActivity() throws if the fragment is not attached. The dialog is built once
            // and then reused.
            loadingDialog = LoadingDialog(requireActivity())
        }
        loadingDialog?.show()
    }

    /** 隐藏加载框  */
    fun dismissLoading() {
        // Dismisses only a dialog that exists and is currently showing.
        if (loadingDialog != null && loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldInitImmersion()) {
            initImmersionBar()
        }
    }

    /**
     * Switching with show/hide does not run onViewCreated again, so the bar is re-applied here
     * when the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (shouldInitImmersion()) {
            if (!hidden) {
                initImmersionBar()
            }
        }
    }
}
