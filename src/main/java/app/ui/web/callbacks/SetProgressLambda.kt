/*
 * Copies each progress value from the web view onto the activity's progress bar, looking the bar
 * up again on every call.
 */
package app.ui.web.callbacks

import android.widget.ProgressBar
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.web.WebViewActivity

/**
 * 设置进度值
 */
class SetProgressLambda(private val activity: WebViewActivity) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        activity.findViewById<ProgressBar>(R.id.progress_bar).progress = progress
    }
}
