/*
 * Shows a centred, full-width agreement dialog whose text holds two tappable document titles, each
 * opening a URL through its own span class. onCreate inflates the layout, sizes and tints the
 * window, wires the close icon to dismiss and the confirm button to the stored listener, then
 * builds the styled text.
 */
package app.drama.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.config.manager.AppConfigManager
import app.drama.nav.StatusBarHelper
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R

class AgreementDialog(context: Context) : Dialog(context, R.style.DialogNoTranslucent) {

    private var confirmListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_agreement)
        setupWindow()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(::dismissOnClick)
        // The listener is read only here, during creation, so setConfirmListener must be called
        // before the first show; a later call leaves the button unchanged, and a missing listener
        // leaves it with no handler.
        findViewById<ShapeTextView>(R.id.btn_sure).setOnClickListener(this.confirmListener)
        setupAgreementText()
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    fun setConfirmListener(clickListener: View.OnClickListener): AgreementDialog {
        this.confirmListener = clickListener
        return this
    }

    private fun dismissOnClick(clickView: View) {
        dismiss()
    }

    private fun setupAgreementText() {
        val displayText = "《淘好剧用户协议》《隐私协议》"
        val spannableText = SpannableString(displayText)
        val color = context.resources.getColor(R.color.color_007AFF)

        // The span runs from the title's start to start plus its length; in the 15-character text
        // the privacy title covers 9 to 15.
        val privacyIndex = displayText.indexOf("《隐私协议》")
        spannableText.setSpan(
            PrivacyLinkSpan(this, color), privacyIndex, privacyIndex + "《隐私协议》".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The user agreement title comes first, so it covers 0 to 9.
        val agreementIndex = displayText.indexOf("《淘好剧用户协议》")
        spannableText.setSpan(
            UserAgreementLinkSpan(this, color), agreementIndex, agreementIndex + "《淘好剧用户协议》".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // their onClick would never run.
        findViewById<TextView>(R.id.tv_agreement).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_agreement).text = spannableText
    }

    private fun setupWindow() {
        val window = this.window
        val decorView = window?.decorView
        // Saturation 0 draws the whole window in grey; false or null keeps full colour.
        if (AppConfigManager.isOpenGrey==true) {
            StatusBarHelper.getInstance().setSaturation(decorView, 0f)
        } else {
            StatusBarHelper.getInstance().setSaturation(decorView, 1f)
        }

        // Throws if the dialog has no window.
        window!!.setGravity(Gravity.CENTER)
        val p = window.attributes
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = p
    }
}
