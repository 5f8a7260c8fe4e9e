/*
 * Logs in with a phone number and a verify code, and stores the login through AccountManager when
 * it succeeds.
 */
package app.net.repository

import app.config.manager.AccountManager
import app.network.HttpClientConfig
import app.auth.model.LoginResponse
import base.result.ApiResult

suspend fun requestLogin(copy: String, mobile: String, code: String): ApiResult<LoginResponse> {
    // copy is forwarded unchanged as phoneLogin's first argument, as requestBind does with
    // wechatLogin.
    val result = AccountRepository.handle(
        HttpClientConfig.instance.accountApi.phoneLogin(copy, mobile, code)
    )
    // 登录成功后保存登录信息
    if (result is ApiResult.Success) AccountManager.saveLogin(result.data)
    // Failures are returned as-is and never touch stored login; Success is saved before returning.
    return result
}
