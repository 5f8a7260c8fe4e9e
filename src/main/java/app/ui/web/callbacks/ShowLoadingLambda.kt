/*
 * Puts the tab fragment into its loading state when a page starts: an earlier error container is
 * hidden before the loading container is shown, and a missing view makes both steps no-ops.
 */
package app.ui.web.callbacks

import android.view.View
import cn.talveto.up.good.drama.R
import common.ext.ViewUtils

/**
 * 显示加载容器
 */
class ShowLoadingLambda(private val fragment: WebTabFragment) : () -> Unit {
    override fun invoke() {
        val errorContainer = fragment.view?.findViewById<View>(R.id.error_container)
        errorContainer?.let { ViewUtils.hide(it) }

        fragment.view?.findViewById<View>(R.id.loading_container)?.let {
            ViewUtils.show(it)
        }
    }
}
