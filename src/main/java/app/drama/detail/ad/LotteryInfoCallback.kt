/*
 * Binds lottery info to the lottery entry on the detail screen. A null info or a null box hides
 * the entry. Otherwise the entry is shown with the box's icon and count text, and its status,
 * count and total are passed on to the lottery dialog.
 */
package app.drama.detail.ad

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.auth.model.FloatDialogInfo
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import common.ext.ViewUtils
import app.main.util.ImageLoader

class LotteryInfoCallback(private val activity: DramaApiDetailActivity) : (FloatDialogInfo?) -> Unit {
  override fun invoke(info: FloatDialogInfo?) {
    bindLotteryInfo(info)
  }

  private fun bindLotteryInfo(info: FloatDialogInfo?) {
    if (info == null) {
      ViewUtils.hide(activity.findViewById<LinearLayout>(R.id.ll_lottery))
      return
    }
    val box = info.box
    if (box == null) {
      ViewUtils.hide(activity.findViewById<LinearLayout>(R.id.ll_lottery))
      return
    }
    val ll = activity.findViewById<LinearLayout>(R.id.ll_lottery)
    ViewUtils.show(ll)
    ImageLoader.load(activity.findViewById<ImageView>(R.id.iv_lottery), box.iconUrl)
    activity.findViewById<TextView>(R.id.tv_lottery_count).text = box.countText
    // Status 2 disables taps on the entry. The same status also sets the lottery dialog's mode
    // below.
    activity.findViewById<LinearLayout>(R.id.ll_lottery).isEnabled = box.status != 2
    // Updates the activity's existing dialog instead of building a new one, so each call
    // overwrites its mode, count and total, with the numbers passed as strings.
    activity.mLotteryDialog.setMode(box.status).setCount(box.count.toString()).setTotal(box.total.toString())
  }
}
