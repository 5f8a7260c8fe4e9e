/*
 * Turns a lottery reward into UI on the lottery dialog's activity. Cash that is not "0" opens a
 * withdrawal progress dialog. Money or exp that is not "0" shows a reward dialog for a fixed time.
 * Both dialogs can appear for the same reward.
 */
package app.drama.dialog

import app.auth.model.RewardBean
import app.config.manager.WithdrawalsConfigManager
import common.coroutine.AppScope
import app.event.RewardClaimedEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives the reward result. A null result does nothing. Otherwise it notifies the listener,
 * posts the new money and exp, and refreshes withdrawal info before showing any dialog.
 */
internal class LotteryRewardCallback(private val dialog: LotteryDialog) :
    (RewardBean?) -> Unit {
    override fun invoke(reward: RewardBean?) {
        handleResult(reward)
    }

    private fun handleResult(data: RewardBean?) {
        if (data != null) {
            // The listener is optional, so a missing one is skipped. When present, it receives two
            // empty strings.
            dialog.listener?.onResult("", "")
            // Observers of RewardClaimedEvent receive the RewardBean's money and exp strings
            // before any dialog opens.
            LiveEventBus.get(RewardClaimedEvent::class.java)
                .post(RewardClaimedEvent(data.money, data.exp))
            WithdrawalsConfigManager.refreshWithdrawalsInfo()
            // Amounts are compared as strings, so only the exact text "0" counts as no cash. Any
            // cash closes the lottery dialog and opens the withdrawal dialog.
            if (data.cash != "0") {
                // The lottery dialog closes before the progress dialog opens on the same activity.
                dialog.dismiss()
                WithdrawalsProgressDialog(dialog.activity)
                    .setWithdrawalAccepted(true)
                    .setFlagText("9")
                    .setFlagText(data.flag)
                    .setMoney(data.cash)
                    .show()
            }

            // Money "0" with exp "5" still shows the reward dialog, and only both being "0" skips
            // it. This check runs whether or not the cash branch above ran.
            if (data.money != "0" || data.exp != "0") {
                AppScope.launch(Dispatchers.Default) {
                    withContext(Dispatchers.Main) {
                        val rewardDialog = RewardDialog(dialog.activity)
                            .setMoney(data.money)
                            .setExp(data.exp)
                        withContext(Dispatchers.Main) {
                            rewardDialog.show()
                            // The reward dialog stays up for two seconds, then closes together
                            // with the lottery dialog.
                            delay(2000L)
                            rewardDialog.dismiss()
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

}
