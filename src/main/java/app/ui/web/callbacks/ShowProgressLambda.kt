/*
 * Shows the activity's progress bar without touching the error container; BindWebViewActionsLambda
 * runs it when a page finishes loading.
 */
package app.ui.web.callbacks

import android.widget.ProgressBar
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.web.WebViewActivity
import common.ext.ViewUtils

/**
 * 显示进度条
 */
class ShowProgressLambda(private val activity: WebViewActivity) : () -> Unit {
    override fun invoke() {
        val progressBar = activity.findViewById<ProgressBar>(R.id.progress_bar)
        ViewUtils.show(progressBar)
    }
}
