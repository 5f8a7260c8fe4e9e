/*
 * Shows or hides the fragment's lottery and hasten rows from a FloatDialogInfo, and copies the
 * same numbers into lotteryDialog and hastenDialog. A null info hides both rows. Otherwise box
 * drives ll_lottery and the lottery dialog, and upgrade independently drives ll_hasten and the
 * hasten dialog. Every view is found through requireView, so this must run only while the fragment
 * has a view; otherwise requireView throws.
 */
package app.media.promo

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.auth.model.FloatDialogInfo
import common.ext.ViewUtils
import app.main.util.ImageLoader
import cn.talveto.up.good.drama.R

/**
 * 抽奖和加速状态绑定器
 */
class LotteryHastenBinder(private val fragment: MediaFragment) : (FloatDialogInfo?) -> Unit {
    override fun invoke(data: FloatDialogInfo?) {
        bindTaskState(data)
    }
    
    private fun bindTaskState(data: FloatDialogInfo?) {
        if (data != null) {
            if (data.box != null) {
                val llLottery: LinearLayout = fragment.requireView().findViewById(R.id.ll_lottery)
                ViewUtils.show(llLottery)
                val ivLottery: ImageView = fragment.requireView().findViewById(R.id.iv_lottery)
                ImageLoader.load(ivLottery, data.box.iconUrl)
                val tvLotteryCount: TextView = fragment.requireView().findViewById(R.id.tv_lottery_count)
                tvLotteryCount.text = data.box.countText
                // A box state of 2 disables the lottery row and any other state enables it. For
                // example, state 1 gives isEnabled true.
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_lottery).isEnabled = data.box.state != 2
                // The numbers reach the dialog as strings: count 3 and total 10 become "3" and
                // "10".
                fragment.lotteryDialog.setMode(data.box.state).setCount(data.box.count.toString()).setTotal(data.box.total.toString())
            } else {
                val llLottery: LinearLayout = fragment.requireView().findViewById(R.id.ll_lottery)
                ViewUtils.hide(llLottery)
            }
            // This check is separate from the box check, so either row can be shown while the
            // other is hidden.
            if (data.upgrade != null) {
                val llHasten: LinearLayout = fragment.requireView().findViewById(R.id.ll_hasten)
                ViewUtils.show(llHasten)
                val ivHasten: ImageView = fragment.requireView().findViewById(R.id.iv_hasten)
                ImageLoader.load(ivHasten, data.upgrade.iconUrl)
                val tvHastenCount: TextView = fragment.requireView().findViewById(R.id.tv_hasten_count)
                tvHastenCount.text = data.upgrade.countText
                // Upgrade's total is passed to the dialog as its exp value, and state is set last.
                fragment.hastenDialog.setCount(data.upgrade.count.toString()).setExp(data.upgrade.total.toString()).setState(data.upgrade.state)
            } else {
                val llHasten: LinearLayout = fragment.requireView().findViewById(R.id.ll_hasten)
                ViewUtils.hide(llHasten)
            }
        } else {
            val llHasten: LinearLayout = fragment.requireView().findViewById(R.id.ll_hasten)
            ViewUtils.hide(llHasten)
            val llLottery: LinearLayout = fragment.requireView().findViewById(R.id.ll_lottery)
            ViewUtils.hide(llLottery)
        }
    }
}
