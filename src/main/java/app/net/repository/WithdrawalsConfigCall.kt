/*
 * Calls getWithdrawalConfig with no parameters, and handle wraps the response as an
 * ApiResult<WithdrawalConfig> for the suspending caller.
 */
package app.net.repository

import app.net.RequestHelper
import app.auth.model.WithdrawalConfig
import base.result.ApiResult

suspend fun WalletRepository.withdrawalsConfigCall(): ApiResult<WithdrawalConfig> =
    handle(RequestHelper.api.getWithdrawalConfig())
