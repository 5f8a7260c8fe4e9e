/*
 * Switches only the typeface between bold and normal; a null view is ignored, and size and colour
 * stay as they are.
 */
package common.ui

import android.graphics.Typeface
import android.widget.TextView

/** Sets a tab title bold while its tab is selected. */
object TabHighlighter {

    fun select(textView: TextView?) {
        textView?.typeface = Typeface.DEFAULT_BOLD
    }

    fun unSelect(textView: TextView?) {
        textView?.typeface = Typeface.DEFAULT
    }
}
