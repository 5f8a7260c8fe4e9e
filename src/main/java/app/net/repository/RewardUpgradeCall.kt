/*
 * Calls upgradeSpeed with no arguments and returns the ApiResult<RewardBean> from handle; it can
 * only be called from a coroutine.
 */
package app.net.repository

import app.net.RequestHelper
import app.auth.model.RewardBean
import base.result.ApiResult

suspend fun WalletRepository.rewardUpgradeCall(): ApiResult<RewardBean> =
    handle(RequestHelper.api.upgradeSpeed())
