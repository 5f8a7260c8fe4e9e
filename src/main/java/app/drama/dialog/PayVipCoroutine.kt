/*
 * Starts an Alipay payment with the order info from a PayInfo result, which must be
 * ApiResult.Success or the cast throws. The callback logs the returned message and dismisses the
 * dialog.
 */
package app.drama.dialog

import app.pay.AlipayHelper
import app.pay.CallbackWrapper
import app.auth.model.PayInfo
import base.result.ApiResult
import common.util.LogUtil

suspend fun VipDialog.payVipCoroutine(payVip: ApiResult<PayInfo>): kotlin.Unit {
    val payVipTempBean = (payVip as ApiResult.Success<PayInfo>).data
    //取出支付宝的订单字段
    val orderInfo = payVipTempBean.zfbParams?.orderInfo
    //调用支付宝支付接口
    AlipayHelper.pay(orderInfo, activity, CallbackWrapper.wrap { message ->
        LogUtil.log(message)
        dismiss()
    })
}
