/*
 * Sends inspire_id to newReward and returns the ApiResult<RewardBean> that handle makes from the
 * response; it can only be called from a coroutine.
 */
package app.net.repository

import app.net.RequestHelper
import app.auth.model.RewardBean
import base.result.ApiResult

suspend fun WalletRepository.rewardNewCall(
    inspire_id: Int
): ApiResult<RewardBean> =
    handle(RequestHelper.api.newReward(inspire_id))
