/*
 * Shows web page load progress in the tab fragment: the text view shows every value, and from 80
 * on, the loading overlay is dismissed before the page completes. For example, 79 leaves the
 * overlay visible, while 80 hides it.
 */
package app.ui.web.callbacks

import android.view.View
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import cn.talveto.up.good.drama.R
import common.ext.ViewUtils

/**
 * 更新进度显示
 */
class ProgressUpdateLambda(private val fragment: WebTabFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        // From 80 upward, the progress bar inside the loading container and the container itself
        // are hidden.
        if (progress >= 80) {
            fragment.view?.findViewById<View>(R.id.loading_container)?.let {
                it.findViewById<ContentLoadingProgressBar>(R.id.progress_bar)?.hide()
            }
            fragment.view?.findViewById<View>(R.id.loading_container)?.let {
                ViewUtils.hide(it)
            }
        }

        // The number is written on every call, even after the overlay is hidden. Each lookup goes
        // through fragment.view, so a fragment without a view is a no-op.
        fragment.view?.findViewById<TextView>(R.id.tv_progress)?.text =
            progress.toString()
    }
}
