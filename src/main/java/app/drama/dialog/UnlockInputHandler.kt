package app.drama.dialog

import app.event.PriceEvent
import app.helper.AppHelper
import app.config.manager.WithdrawalsConfigManager
import app.auth.model.RewardType
import com.jeremyliao.liveeventbus.LiveEventBus

class UnlockInputHandler(private val dialog: UnlockDramaDialog) : (String) -> Unit {
    override fun invoke(inputValue: String) {
        dialog.dismissLoading()
        // Loading is dismissed before this check, so empty input never leaves it showing.
        if (inputValue.isEmpty()) {
            return
        }
        AppHelper.fetchByType(
            dialog.host,
            RewardType.UNLOCK,
            "",
            ""
        ) {
            // A null reward keeps the dialog open. Otherwise the dialog closes, the listener and
            // the event bus get the money and exp, and withdrawal info is refreshed.
            it?.let {
                dialog.dismiss()
                dialog.listener?.onResult(it.money, it.exp)
                LiveEventBus.get(PriceEvent::class.java).post(PriceEvent(it.money, it.exp))
                WithdrawalsConfigManager.refreshWithdrawalsInfo()
            }
        }
    }
}
