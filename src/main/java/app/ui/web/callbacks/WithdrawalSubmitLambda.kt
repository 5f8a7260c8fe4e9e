/*
 * Called with a code string, this passes the code, the chosen way's way value and the payment's
 * amount_id to the activity's withdrawals method.
 */
package app.ui.web.callbacks

import app.auth.model.WayBean
import app.event.PaymentEvent
import cn.talveto.up.good.drama.ui.web.WebViewActivity

/**
 * 提交提现请求
 */
class WithdrawalSubmitLambda(
    private val activity: WebViewActivity,
    private val way: WayBean,
    private val payment: PaymentEvent
) : (String) -> Unit {

    override fun invoke(code: String) {
        activity.withdrawals(way.way, payment.amount_id, code)
    }
}
