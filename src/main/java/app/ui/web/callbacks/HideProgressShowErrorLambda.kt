/*
 * Switches the activity into its error state by hiding the progress bar and showing the error
 * container; BindWebViewActionsLambda uses it as the received-error handler.
 */
package app.ui.web.callbacks

import android.view.View
import android.widget.ProgressBar
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.web.WebViewActivity
import common.ext.ViewUtils

/**
 * 隐藏进度条并显示错误
 */
class HideProgressShowErrorLambda(private val activity: WebViewActivity) : () -> Unit {
    override fun invoke() {
        val progressBar = activity.findViewById<ProgressBar>(R.id.progress_bar)
        ViewUtils.hide(progressBar)

        val errorContainer = activity.findViewById<View>(R.id.error_container)
        ViewUtils.show(errorContainer)
    }
}
