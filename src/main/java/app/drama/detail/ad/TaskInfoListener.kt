/*
 * Binds task info to the home tab's lottery and hasten entries. Each entry is shown and filled
 * when its part of the info is present, and hidden when that part is null. The matching dialog is
 * preset with the same count, total and status. A null info leaves both entries as they were.
 */
package app.drama.detail.ad

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.auth.model.FloatDialogInfo
import cn.talveto.up.good.drama.R
import common.util.ext.gone
import common.ext.image.loadImage
import common.util.ext.visible

/** 绑定任务信息到 UI */
class TaskInfoListener(
    private val fragment: DramaHomeFragment
) : (FloatDialogInfo?) -> Unit {
    override fun invoke(taskInfo: FloatDialogInfo?) {
        // The tab's view may be gone (the user left the tab) by the time the info arrives.
        if (fragment.view == null) return
        taskInfo?.let { info ->
            info.box?.let { box ->
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_lottery).visible()
                fragment.requireView().findViewById<ImageView>(R.id.iv_lottery).loadImage(box.icon)
                fragment.requireView().findViewById<TextView>(R.id.tv_lottery_count)
                    .setText(box.countText)
                // Status 2 disables the lottery entry, and any other status keeps it tappable.
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_lottery)
                    .setEnabled(box.status != 2)
                // The raw status becomes the dialog's mode, and the numbers are passed as strings,
                // so count 3 becomes "3".
                fragment.lotteryDialog.setMode(box.status).setCount(box.count.toString())
                    .setTotal(box.total.toString())
            } ?: fragment.requireView().findViewById<LinearLayout>(R.id.ll_lottery).gone()
            // The upgrade part is handled on its own, so hasten can show while lottery hides, or
            // the other way round.
            info.upgrade?.let { upgrade ->
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_hasten).visible()
                fragment.requireView().findViewById<ImageView>(R.id.iv_hasten).loadImage(upgrade.icon)
                fragment.requireView().findViewById<TextView>(R.id.tv_hasten_count)
                    .setText(upgrade.countText)
                // The hasten entry stays enabled whatever its status, which only reaches
                // hastenDialog.setState.
                fragment.hastenDialog.setCount(upgrade.count.toString()).setExp(
                    upgrade.total.toString()).setState(upgrade.status)
            } ?: fragment.requireView().findViewById<LinearLayout>(R.id.ll_hasten).gone()
        }
    }
}
