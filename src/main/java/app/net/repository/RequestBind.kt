/*
 * Binds a WeChat login to a phone number in a single request and stores the login when it
 * succeeds.
 */
package app.net.repository

import app.config.manager.AccountManager
import app.network.HttpClientConfig
import app.auth.model.LoginResponse
import base.result.ApiResult

/**
 * The WeChat code, phone number and verify code go in one wechatLogin request; saving matches
 * requestLogin.
 */
suspend fun requestBind(wxCode: String, copy: String, phoneNum: String, verifyCode: String): ApiResult<LoginResponse> {
    // handle maps the reply to an ApiResult; only Success reaches saveLogin, so a failed bind
    // leaves any stored login untouched.
    val result = AccountRepository.handle(
        HttpClientConfig.instance.accountApi.wechatLogin(wxCode, copy, phoneNum, verifyCode)
    )
    // 成功后保存登录信息
    if (result is ApiResult.Success) AccountManager.saveLogin(result.data)
    return result
}
