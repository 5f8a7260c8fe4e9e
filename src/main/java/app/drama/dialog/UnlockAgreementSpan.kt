/*
 * A clickable span on DramaUnlockDialog. An empty target makes DebugConfigurator.openUrl return at
 * once, so a missing drama or link opens nothing.
 */
package app.drama.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.debug.DebugConfigurator

/**
 * The 《会员服务协议》 link of DramaUnlockDialog: opens the drama's agreement link.
 */
class UnlockAgreementSpan(private val owner: DramaUnlockDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        // With no drama or link, navigation still runs, using an empty string as the target.
        DebugConfigurator.openUrl(owner.hostContext, owner.drama?.agreementLink ?: "")
    }

    /**
     * Replaces the default ClickableSpan look: bold text with no underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        with(ds) {
            // The span's paint covers only its own characters, so the rest of the text keeps its
            // style.
            isFakeBoldText = true
            isUnderlineText = false
        }
    }
}
