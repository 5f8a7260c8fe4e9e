/*
 * Shows the page title reported by the web view in the activity's title text view, replacing the
 * previous text.
 */
package app.ui.web.callbacks

import android.widget.TextView
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.web.WebViewActivity

/**
 * 设置页面标题
 */
class SetTitleLambda(private val activity: WebViewActivity) : (String) -> Unit {
    override fun invoke(title: String) {
        activity.findViewById<TextView>(R.id.tv_title).text = title
    }
}
