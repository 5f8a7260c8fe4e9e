/*
 * A clickable span for DramaUnlockDialog's rule link, the twin of UnlockAgreementSpan but reading
 * drama.ruleLink.
 */
package app.drama.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.debug.DebugConfigurator

class UnlockRuleSpan(private val owner: DramaUnlockDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        // A null drama or link becomes an empty target, which openUrl drops without opening
        // anything.
        DebugConfigurator.openUrl(owner.hostContext, owner.drama?.ruleLink ?: "")
    }

    /**
     * Replaces the default ClickableSpan look: bold text with no underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        with(ds) {
            isFakeBoldText = true
            isUnderlineText = false
        }
    }
}
