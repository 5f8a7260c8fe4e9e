/*
 * Passes drama_id, drama_name and episode_num, all strings, to recordViewDrama, and handle yields
 * a plain ApiResult<String> rather than a model bean.
 */
package app.net.repository

import app.net.RequestHelper
import base.result.ApiResult

suspend fun WalletRepository.statsCall(
    drama_id: String,
    drama_name: String,
    episode_num: String
): ApiResult<String> =
    handle(RequestHelper.api.recordViewDrama(drama_id, drama_name, episode_num))
