/*
 * Clickable span that opens the privacy URL using the agreement dialog's context.
 */
package app.drama.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.config2.UrlConfig
import app.debug.DebugConfigurator

class PrivacyLinkSpan(private val dialog: AgreementDialog, private val textColor: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        DebugConfigurator.openUrl(dialog.context, UrlConfig.permissionUrl)
    }

    /**
     * Replaces the default link style: bold text in the given colour, with no underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.isFakeBoldText = true
        ds.isUnderlineText = false
    }
}
