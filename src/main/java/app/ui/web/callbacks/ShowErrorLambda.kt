/*
 * Shows the tab fragment's error container; if the fragment has no view or the container is
 * absent, nothing happens.
 */
package app.ui.web.callbacks

import android.view.View
import cn.talveto.up.good.drama.R
import common.ext.ViewUtils

/**
 * 显示错误容器
 */
class ShowErrorLambda(private val fragment: WebTabFragment) : () -> Unit {
    override fun invoke() {
        fragment.view?.findViewById<View>(R.id.error_container)?.let {
            ViewUtils.show(it)
        }
    }
}
