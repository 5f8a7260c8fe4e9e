/*
 * Resets the activity for a new page load by showing the progress bar and hiding the error
 * container, the inverse of HideProgressShowErrorLambda; BindWebViewActionsLambda uses it on page
 * start.
 */
package app.ui.web.callbacks

import android.view.View
import android.widget.ProgressBar
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.web.WebViewActivity
import common.ext.ViewUtils

/**
 * 显示进度条并隐藏错误
 */
class ShowProgressHideErrorLambda(private val activity: WebViewActivity) : () -> Unit {
    override fun invoke() {
        val progressBar = activity.findViewById<ProgressBar>(R.id.progress_bar)
        ViewUtils.show(progressBar)

        val errorContainer = activity.findViewById<View>(R.id.error_container)
        ViewUtils.hide(errorContainer)
    }
}
