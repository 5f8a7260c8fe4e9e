/*
 * Requests a VIP payment order using the PayConf fields. Only on ApiResult.Success does it switch
 * to the main thread and start payment through payVipCoroutine; any other result does nothing.
 */
package app.drama.dialog

import app.auth.model.PayConf
import app.auth.model.PayInfo
import app.net.repository.AppCommonRepository
import base.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VipDialog.payConfigCoroutine(payConf: PayConf): kotlin.Unit {
    val payVip =
        AppCommonRepository.payVip(payConf.way, payConf.userEnv, payConf.type, payConf.channel)
    if (payVip is ApiResult.Success<PayInfo>) {
        withContext(Dispatchers.Main) {
            this@payConfigCoroutine.payVipCoroutine(payVip)
        }
    }
}
