/*
 * Builds the main-thread block that dismisses the owner dialog, then passes the success payload's
 * order info to AlipayHelper with the owner's host context and feed listener.
 */
package app.drama.dialog

import app.auth.model.PayInfo
import base.result.ApiResult
import app.pay.AlipayHelper
import kotlinx.coroutines.CoroutineScope

internal fun payVipBlock(owner: DramaUnlockDialog, payVip: ApiResult<PayInfo>): suspend CoroutineScope.() -> Unit = {
    owner.dismiss()
    val info = (payVip as ApiResult.Success<PayInfo>).data
    AlipayHelper.pay(info.zfbParams?.orderInfo, owner.hostContext, owner.feedListener)
}
