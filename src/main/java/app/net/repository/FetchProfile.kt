/*
 * Loads the user's info from the account API and passes the call through AccountRepository.handle.
 */
package app.net.repository

import app.network.HttpClientConfig
import app.auth.model.UserInfoResponse
import base.result.ApiResult

suspend fun fetchProfile(): ApiResult<UserInfoResponse> =
    AccountRepository.handle(HttpClientConfig.instance.accountApi.getUserInfo())
