/*
 * Clickable span that opens the disclaimer URL using the agreement dialog's context.
 */
package app.drama.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.config2.UrlConfig
import app.debug.DebugConfigurator

class UserAgreementLinkSpan(val dialog: AgreementDialog, private val textColor: Int) : ClickableSpan() {
    override fun onClick(view: View) {
        DebugConfigurator.openUrl(dialog.context, UrlConfig.disclaimerUrl)
    }

    /**
     * Same look as the privacy link: bold, given colour, no underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isFakeBoldText = true
        ds.color = this.textColor
        ds.isUnderlineText = false
    }
}
