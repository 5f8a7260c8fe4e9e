/*
 * Small text helpers: null-safe emptiness checks, styling spans that cover the whole string, and
 * money formatting that cuts extra digits toward zero instead of rounding, so "5.678" gives "5.67"
 * and "-1.239" gives "-1.23".
 */
package common.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import java.math.RoundingMode

object StringUtils {

    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    /** The whole text in the given colour. */
    fun highlight(text: String, color: Int): SpannableString =
        span(text, ForegroundColorSpan(color))

    /** The whole text in bold. */
    fun bold(text: String): SpannableString = span(text, StyleSpan(Typeface.BOLD))

    /** An amount with two decimals ("5" → "5.00"); text that is no number stays as it is. */
    fun formatMoney(money: String): String =
        money.toBigDecimalOrNull()?.setScale(2, RoundingMode.DOWN)?.toPlainString() ?: money

    /**
     * EXCLUSIVE_EXCLUSIVE keeps text inserted at either end outside the span.
     */
    private fun span(text: String, what: Any) = SpannableString(text).apply {
        setSpan(what, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
