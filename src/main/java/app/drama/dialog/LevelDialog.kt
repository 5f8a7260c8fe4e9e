/*
 * Shows a popup telling the user how much experience is still needed for the next level, with the
 * amount highlighted in red. Callers chain setLevel and setExperience and then call show. On each
 * call, show rebuilds the title text from the stored fields once the content view exists.
 */
package app.drama.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R
import common.util.StringUtils

class LevelDialog (context: Context) : Dialog(context, R.style.DialogNoTranslucent) {
    private var level = ""
    private var experience = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lev)

        findViewById<ShapeTextView>(R.id.tv_colse).setOnClickListener { onCloseClick(it) }
    }

    override fun show() {
        super.show()
        // The fields are read only here, at show time, so setter calls made after show take effect
        // only the next time the dialog is shown.
        val levelValue= StringUtils.highlight(level,
            context.resources.getColor(R.color.color_E2251B))
        val experienceValue=StringUtils.highlight(experience,context.resources.getColor(R.color.color_E2251B))
        val builder = SpannableStringBuilder()
            .append("下一等级还需")
            .append(experienceValue)
            .append("经验值")
        val tvTitle=findViewById<TextView>(R.id.tv_title)
        tvTitle.text=builder
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Returns this so the setters and show can be chained in one expression.
     */
    fun setLevel(level: String): LevelDialog {
        this.level = level
        return this
    }

    fun setExperience(experience: String): LevelDialog {
        this.experience = experience
        return this
    }
}
