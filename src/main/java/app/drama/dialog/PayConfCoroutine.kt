/*
 * Calls payVip with the PayConf fields and, on success, runs payVipBlock for the owner on the main
 * dispatcher.
 */
package app.drama.dialog

import app.auth.model.PayConf
import base.result.ApiResult
import app.net.repository.AppCommonRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun payConfCoroutine(payConf: PayConf, owner: DramaUnlockDialog) {
                val payVip = AppCommonRepository.payVip(
                    payConf.way, payConf.userEnv, payConf.type, payConf.channel
                )
                // On a non-success result nothing further happens and the owner dialog stays open.
                if (payVip is ApiResult.Success) {
                    withContext(Dispatchers.Main, payVipBlock(owner, payVip))
                }
            }
