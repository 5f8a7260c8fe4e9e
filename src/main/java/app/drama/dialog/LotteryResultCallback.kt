/*
 * Takes the reward-ad result string and, unless it is empty, spins the dialog's wheel to the
 * shared lucky index, or shows an error toast when that index is -1.
 */
package app.drama.dialog

import android.widget.ImageView
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.widget.lotteryNine.LotteryView
import com.blankj.utilcode.util.ToastUtils
import kotlin.jvm.internal.Ref

class LotteryResultCallback(
    private val dialog: LotteryDialog, private val luckyIndex: Ref.IntRef
) : (String) -> Unit {
    override fun invoke(result: String) {
        showResult(result)
    }

    private fun showResult(result: String) {
        // Loading is cleared before the empty check, so every outcome hides it.
        dialog.dismissLoading()
        if (result.isEmpty()) {
            return
        }

        if (luckyIndex.element != -1) {
            var view: LotteryView? = dialog.findViewById(R.id.ldv_top)
            view?.startLottery(luckyIndex.element)
            dialog.findViewById<ImageView>(R.id.iv_gif).setImageResource(R.drawable.bg_lottery_gif)
        } else {
            ToastUtils.showShort("服务器错误，转盘暂不可使用")
        }



    }
}
