/*
 * Passes type and from unchanged to inspireStats, and handle turns the response into an
 * ApiResult<InspireBean>.
 */
package app.net.repository

import app.net.RequestHelper
import app.auth.model.InspireBean
import base.result.ApiResult

suspend fun WalletRepository.inspireCall(
    type: Int, from: Int
): ApiResult<InspireBean> =
    handle(RequestHelper.api.inspireStats(type, from))
