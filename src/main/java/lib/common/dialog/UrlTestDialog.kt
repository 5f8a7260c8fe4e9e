/*
 * Builds its layout in code, a text field and an open button stacked vertically. The button passes
 * the dialog and the trimmed text to onOpen, which decides whether to open the url and when to
 * dismiss.
 */
package lib.common.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/** A test dialog: type any url and open it. */
class UrlTestDialog(
    activity: Activity,
    style: Int,
    private val onOpen: (Dialog, String) -> Unit
) : Dialog(activity, style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = EditText(context).apply { hint = "https://" }
        val open = Button(context).apply {
            text = "打开"
            setOnClickListener { onOpen(this@UrlTestDialog, input.text.toString().trim()) }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(open)
        })
    }
}
