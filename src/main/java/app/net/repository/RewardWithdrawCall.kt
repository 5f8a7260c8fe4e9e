/*
 * Despite its name, it calls boostWithdrawSpeed with inspire_id and returns the
 * ApiResult<RewardBean> built by handle.
 */
package app.net.repository

import app.net.RequestHelper
import app.auth.model.RewardBean
import base.result.ApiResult

suspend fun WalletRepository.rewardWithdrawCall(
    inspire_id: Int
): ApiResult<RewardBean> =
    handle(RequestHelper.api.boostWithdrawSpeed(inspire_id))
