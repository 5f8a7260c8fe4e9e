/*
 * Built entirely in code: a centred vertical column with the spinner above the label and equal
 * padding on all sides.
 */
package app.drama.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small dialog with a spinner and "加载中..." while a page waits for a request. */
class LoadingDialog(context: Context) : Dialog(context) {

    init {
        // Back presses and outside taps cannot close it, so its owner must dismiss it.
        setCancelable(false)
        // 24 dp, truncated to pixels: at density 2.75 this gives 66.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(TextView(context).apply { text = "加载中..." })
        })
    }
}
