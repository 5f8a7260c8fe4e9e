package app.net.repository

import app.network.AuthErrorHandler
import app.network.HttpClientConfig

/**
 * Every request here goes through safeRequest and the toApiResult converters inherited from
 * AuthErrorHandler.
 */
object AccountRepository : AuthErrorHandler() {

    /**
     * 获取用户信息
     */
    suspend fun fetchProfile() = safeRequest {
        toApiResult(HttpClientConfig.instance.getAccountApi().getUserInfo())
    }

    /**
     * 使用验证码登录
     */
    suspend fun requestLogin(phone: String, code: String, channel: String) = safeRequest {
        toApiResult(
            HttpClientConfig.instance.getAccountApi().loginByVerifyCode(phone, code, channel)
        )
    }

    /**
     * 绑定手机号
     */
    suspend fun requestBind(openId: String, phone: String, code: String, channel: String) =
        safeRequest {
            // Binding goes through loginByWx, sending openId together with the phone and
            // verification code.
            toApiResult(
                HttpClientConfig.instance.getAccountApi().loginByWx(openId, phone, code, channel)
            )
        }

    /**
     * 注销用户
     */
    suspend fun requestUnregister() = safeRequest {
        // Uses toAnyApiResult rather than toApiResult, unlike the other calls here.
        toAnyApiResult(HttpClientConfig.instance.getAccountApi().deleteUser())
    }

    /**
     * 发送验证码
     */
    suspend fun requestVerify(phone: String, country: String, type: String) =
        safeRequest {
            toApiResult(
                HttpClientConfig.instance.getAccountApi().smsCaptcha(phone, country, type)
            )
        }
}
