/*
 * Loads the mine page config through safeRequest, so its errors follow AuthErrorHandler's
 * handling.
 */
package app.net.repository

import app.auth.model.MinePageConfig
import app.network.AuthErrorHandler
import app.network.HttpClientConfig
import base.result.ApiResult

object UserRepository : AuthErrorHandler() {
    /** The "mine" page: the user, wallet and service icons. */
    suspend fun fetchMinePageConfig(cityId: Int = 1, unreadAt: Long = 0): ApiResult<MinePageConfig> = safeRequest {
        // Called without arguments, it asks for city 1 and unreadAt 0.
        toApiResult(HttpClientConfig.instance.myPageApi.getMyPage(cityId, unreadAt))
    }
}
