/*
 * Requests a VIP payment order for the given config and, on success, hands its Alipay order info
 * to AlipayHelper, whose wrapped block refreshes the account and closes the dialog.
 */
package app.drama.dialog

import app.auth.model.PayConf
import app.auth.model.PayInfo
import app.net.repository.AppCommonRepository
import app.config.manager.AccountManager
import app.pay.AlipayHelper
import app.pay.CallbackWrapper
import base.result.ApiResult

suspend fun NewComerBDialog.toPay(payConf: PayConf) {
    val res: ApiResult<PayInfo> = AppCommonRepository.payVip(payConf.way, payConf.userEnv, payConf.type,
            payConf.channel)
    // Any result that is not a success is dropped, and the dialog stays open.
    if (res is ApiResult.Success) {
        val vipInfo: PayInfo = res.data
        val infoZfb = vipInfo.zfbParams
        AlipayHelper.pay(infoZfb?.orderInfo, host, CallbackWrapper.wrap {
            AccountManager.refreshUserInfo()
            dismiss()
        })
    }
}
