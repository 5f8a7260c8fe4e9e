/*
 * Sends inspire_id to unlockReward and returns whatever ApiResult<RewardBean> the repository's
 * handle produces from that response.
 */
package app.net.repository

import app.net.RequestHelper
import app.auth.model.RewardBean
import base.result.ApiResult

suspend fun WalletRepository.rewardUnlockCall(
    inspire_id: Int
): ApiResult<RewardBean> =
    handle(RequestHelper.api.unlockReward(inspire_id))
