/*
 * Passes inspire_id and then from to rewardVideo, the reverse of the from-first order in
 * rewardBoxCall, and returns handle's ApiResult<RewardBean>.
 */
package app.net.repository

import app.net.RequestHelper
import app.auth.model.RewardBean
import base.result.ApiResult

suspend fun WalletRepository.rewardVideoCall(
    inspire_id: Int, from: String
): ApiResult<RewardBean> =
    handle(RequestHelper.api.rewardVideo(inspire_id, from))
