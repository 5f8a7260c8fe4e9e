/*
 * A clickable span for the agreement text in NewComerBDialog. It opens mBean.agreementLink through
 * DebugConfigurator.openUrl, which does nothing for a null or blank link.
 */
package app.drama.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.debug.DebugConfigurator

class NewcomerAgreementSpan(val dialog: NewComerBDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Opens the agreement link with the dialog's host.
        DebugConfigurator.openUrl(dialog.host, dialog.mBean.agreementLink)
    }

    /**
     * super is not called, so the link keeps the text's own color, drawn bold with no underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        // Fake bold thickens the strokes of the current typeface instead of switching to a bold
        // font.
        ds.isFakeBoldText = true
        ds.isUnderlineText = false
    }
}
