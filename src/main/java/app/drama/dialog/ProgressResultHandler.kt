/*
 * Serves as a callback that takes a nullable reward. A non-null reward closes the progress dialog,
 * posts its money and exp as a RewardClaimedEvent, and refreshes withdrawal info. A null reward
 * does nothing.
 */
package app.drama.dialog

import app.event.RewardClaimedEvent
import app.config.manager.WithdrawalsConfigManager
import app.auth.model.RewardBean
import com.jeremyliao.liveeventbus.LiveEventBus

class ProgressResultHandler(private val dialog: WithdrawalsProgressDialog) : (RewardBean?) -> Unit {
    override fun invoke(reward: RewardBean?) {
        reward?.let {
            dialog.dismiss()
            LiveEventBus.get(RewardClaimedEvent::class.java).post(RewardClaimedEvent(it.money, it.exp))
            WithdrawalsConfigManager.refreshWithdrawalsInfo()
        }
    }
}
