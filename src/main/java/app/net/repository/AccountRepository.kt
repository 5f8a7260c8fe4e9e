/*
 * Two suspend calls to the account API, each wrapped in safeRequest inherited from
 * AuthErrorHandler, converting the profile reply with toApiResult and the unregister reply with
 * toAnyApiResult.
 */
package app.net.repository

import app.network.AuthErrorHandler
import app.network.HttpClientConfig

object AccountRepository : AuthErrorHandler() {

    /**
     * 获取用户信息
     */
    suspend fun fetchProfile() = safeRequest {
        toApiResult(HttpClientConfig.instance.accountApi.getUserInfo())
    }


    /**
     * 注销用户
     */
    suspend fun requestUnregister() = safeRequest {
        toAnyApiResult(HttpClientConfig.instance.accountApi.deleteUser())
    }

}
