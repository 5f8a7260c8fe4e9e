/*
 * Handles a claimed unlock reward for DramaUnlockDialog. A null reward is ignored. Otherwise the
 * dialog is dismissed first, then money and exp go to adListener, are posted as a
 * RewardClaimedEvent, and trigger a withdrawal-info refresh.
 */
package app.drama.dialog

import app.config.manager.WithdrawalsConfigManager
import app.event.RewardClaimedEvent
import app.auth.model.RewardBean
import com.jeremyliao.liveeventbus.LiveEventBus

class UnlockResultCallback(private val host: DramaUnlockDialog): (RewardBean?) -> Unit {
    override fun invoke(reward: RewardBean?) {
        if (reward == null) return
        //领取钱数后 关闭窗口
        host.dismiss()
        host.adListener?.onResult(reward.money, reward.exp)
        //通知奖励钱
        LiveEventBus.get(RewardClaimedEvent::class.java).post(RewardClaimedEvent(reward.money, reward.exp))
        //更新钱相关信息
        WithdrawalsConfigManager.refreshWithdrawalsInfo()
    }
}
