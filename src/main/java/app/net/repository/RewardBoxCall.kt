/*
 * Forwards from, inspire_id and code, in that order, to rewardBox, and handle turns the response
 * into an ApiResult<RewardBean>.
 */
package app.net.repository

import app.net.RequestHelper
import app.auth.model.RewardBean
import base.result.ApiResult

suspend fun WalletRepository.rewardBoxCall(
    from: String,
    inspire_id: Int,
    code: String
): ApiResult<RewardBean> =
    handle(RequestHelper.api.rewardBox(from, inspire_id, code))
