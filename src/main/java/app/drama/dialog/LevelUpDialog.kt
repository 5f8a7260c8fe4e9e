/*
 * Shows a centered, full-width level-up dialog built from three strings passed through chainable
 * setters. Call the setters before the dialog is first shown, because onCreate reads level, money
 * and withdrawLevel once to build the badge, title and content text. Later setter calls do not
 * refresh the views. The window follows the global grey setting.
 */
package app.drama.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.manager.AppConfigManager
import app.drama.nav.StatusBarHelper
import common.util.StringUtils
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R

class LevelUpDialog(context: Context) : Dialog(context, R.style.DialogNoTranslucent) {

    /**
     * Each field defaults to "0", so an unset value still renders, for example a badge of "V0".
     */
    private var level:String = "0"
    private var money:String = "0"
    private var withdrawLevel:String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_up_level)
        setupWindow()
        findViewById<ShapeTextView>(R.id.tv_close).setOnClickListener { onCloseClick(this, it) }
        val levelStr: SpannableString = SpannableString(level)
        // The whole level text is drawn at 70% size, so level "12" shows as a full-size "V"
        // followed by a smaller "12".
        levelStr.setSpan(RelativeSizeSpan(0.7f), 0, level.length , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_lev).text = SpannableStringBuilder().append("V").append(levelStr)
        val levelSpan = StringUtils.highlight(level,context.resources.getColor(R.color.color_FF5C53))
        // For level "3" the title becomes 恭喜升级到等级3!, with the level part produced by
        // StringUtils.highlight using color_FF5C53.
        findViewById<TextView>(R.id.tv_title).text = SpannableStringBuilder().append("恭喜升级到等级").append(levelSpan).append("!")
        val moneySpan = StringUtils.highlight(money+"元",context.resources.getColor(R.color.color_FF5C53))
        // With withdrawLevel "5" and money "10", this reads "到达等级5可提现10元", and only "10元" is colored.
        findViewById<TextView>(R.id.tv_content).text = SpannableStringBuilder().append("到达等级").append("${withdrawLevel}可提现").append(moneySpan)
    }

    /**
     * The tv_close listener passes this dialog in, so this call closes the dialog itself.
     */
    private fun onCloseClick(dialog: LevelUpDialog, v: View) {
        dialog.dismiss()
    }

    /**
     * Returns this so calls can be chained, as in setLevel("3").setMoney("10") before show().
     */
    fun setLevel(level: String): LevelUpDialog {
        this.level = level
        return this
    }

    fun setMoney(money: String): LevelUpDialog {
        this.money = money
        return this
    }

    /**
     * The level that allows a withdrawal; it appears before "可提现".
     */
    fun setWithdrawLevel(level: String): LevelUpDialog {
        this.withdrawLevel = level
        return this
    }

    /**
     * 配置窗口属性
     */
    private fun setupWindow() {
        val window = window
        val decorView = window?.decorView
        if (AppConfigManager.isOpenGrey == true) {
            StatusBarHelper.getInstance().setSaturation(decorView, 0f)
        } else {
            StatusBarHelper.getInstance().setSaturation(decorView, 1f)
        }
        window!!.setGravity(Gravity.CENTER)

        // Full width and content height only take effect once the attributes are assigned back to
        // window.attributes.
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

}
