/*
 * Marks a stretch of text as a bold, non-underlined link in the given color that opens the
 * disclaimer URL from UrlConfig when tapped.
 */
package app.login.ui.helper

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.config2.UrlConfig
import cn.talveto.up.good.drama.ui.login.LoginActivity
import app.debug.DebugConfigurator

/**
 * @Name:         PolicySpan
 * @Description:  点击打开隐私政策的ClickableSpan
 *
*/
class PolicySpan(val activity: LoginActivity, private val color: Int) : ClickableSpan() {

  override fun onClick(widget: View) {
    // The URL is read from UrlConfig at tap time.
    DebugConfigurator.openUrl(activity, UrlConfig.instance.disclaimerUrl)
  }

  override fun updateDrawState(ds: TextPaint) {
    ds.color = color
    ds.isFakeBoldText = true
    // With the underline off, only color and fake bold set the link apart.
    ds.isUnderlineText = false
  }
}
