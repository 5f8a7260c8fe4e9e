/*
 * Shows a LotteryDialog in mode 1 for the given BoxConf and calls the page's callbackTreasure with
 * 1 once the dialog reports a result; a null BoxConf does nothing.
 */
package app.web.bridge

import androidx.appcompat.app.AppCompatActivity
import app.auth.model.BoxConf
import app.drama.dialog.LotteryDialog
import app.drama.dialog.TwoStringCallback

/**
 * 显示奖励弹窗的Action
 */
class ShowRewardDialogAction(private val webViewHelper: WebViewHelper) : (BoxConf?) -> Unit {

    override fun invoke(boxConf: BoxConf?) {
        boxConf?.let {
            // The helper's activity must be an AppCompatActivity here, because the dialog is built
            // from it.
            val act = webViewHelper.getActivity() as AppCompatActivity
            LotteryDialog(act)
                .setMode(1)
                .setData(it)
                .setListener(object : TwoStringCallback {
                    // money and exp are not passed on; the page only learns that a result came.
                    override fun onResult(money: String, exp: String) {
                        webViewHelper.invokeJs("callbackTreasure", 1)
                    }
                })
                .show()
        }
    }
}
