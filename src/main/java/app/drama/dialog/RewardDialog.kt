/*
 * Shows a reward summary of money and exp, which are set by chained setters before show. Each show
 * hides the row for any value that is the string "0", then fills both text views.
 */
package app.drama.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import cn.talveto.up.good.drama.R
import common.ext.ViewUtils

class RewardDialog(context: Activity) : Dialog(context, R.style.DialogNoTranslucent) {

    private var money: String = "0"
    private var exp: String = "0"

    fun setExp(exp:String):RewardDialog{
        this.exp = exp
        return this
    }

    fun setMoney(money:String):RewardDialog{
        this.money = money
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_reward)
    }

    override fun show() {
        super.show()
        // Nothing here shows a hidden row again, so a later show with non-zero values keeps that
        // row hidden.
        if("0" == money)
        ViewUtils.hide(findViewById<LinearLayout>(R.id.ll_hb))
        if("0" == exp)
        ViewUtils.hide(findViewById<LinearLayout>(R.id.ll_exp))
        findViewById<TextView>(R.id.tv_money).text = money
        findViewById<TextView>(R.id.tv_exp).text = "${exp}经验"
    }
}
