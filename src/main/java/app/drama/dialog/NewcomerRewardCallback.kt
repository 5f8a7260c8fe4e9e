/*
 * Receives the newcomer reward. It announces money and exp on the event bus, refreshes withdrawal
 * info, then switches the dialog to its reward state.
 */
package app.drama.dialog

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import app.event.RewardClaimedEvent
import app.config.manager.WithdrawalsConfigManager
import app.auth.model.RewardBean
import cn.talveto.up.good.drama.R
import common.ext.ViewUtils

class NewcomerRewardCallback(private val newcomerDialog: NewcomerDialog) :
  (RewardBean?) -> Unit {
  override fun invoke(it: RewardBean?) {
    // A null reward leaves the dialog unchanged.
    if (it != null) {
      // The event and the refresh both run before any view changes.
      LiveEventBus.get(RewardClaimedEvent::class.java).post(RewardClaimedEvent(it.money, it.exp))
      WithdrawalsConfigManager.refreshWithdrawalsInfo()
      // The first newcomer view is swapped for the second, which shows the close icon and the
      // reward amount before the button animation starts.
      ViewUtils.hide(newcomerDialog.findViewById<ConstraintLayout>(R.id.view_newcomer_1))
      ViewUtils.show(newcomerDialog.findViewById<ConstraintLayout>(R.id.view_newcomer_2))
      ViewUtils.show(newcomerDialog.findViewById<ImageView>(R.id.iv_close))
      // The money text is shown exactly as received, with no formatting or unit added here.
      newcomerDialog.findViewById<TextView>(R.id.tv_money).text = it.money
      newcomerDialog.startButtonAnimation()
    }
  }
}
