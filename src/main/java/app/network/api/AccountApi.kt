/*
 * Declares the account endpoints as a Retrofit interface. Each suspend method sends one HTTP
 * request and returns the decoded reply inside ApiResponse. Sign-in first requests an SMS code,
 * guarded by a captcha id and code pair. That code then goes to either login method.
 */
package app.network.api

import app.auth.model.LoginResponse
import app.auth.model.UserInfoResponse
import core.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountApi {
    @POST("api/sms")
    suspend fun sendSms(
        @Query("phone") phone: String,
        @Query("captcha_id") captchaId: String,
        @Query("captcha_code") captchaCode: String
    ): ApiResponse<Any?>

    @POST("api/login")
    suspend fun phoneLogin(
        @Query("copy") copy: String,
        @Query("phone") phone: String,
        @Query("sms_code") smsCode: String
    ): ApiResponse<LoginResponse>


    /**
     * WeChat login sends the same copy, phone and sms_code values as phoneLogin, plus the WeChat
     * code.
     */
    @POST("api/v2/wechat_login")
    suspend fun wechatLogin(
        @Query("code") code: String,
        @Query("copy") copy: String,
        @Query("phone") phone: String,
        @Query("sms_code") smsCode: String
    ): ApiResponse<LoginResponse>

    /**
     * 获取用户信息
     */
    @GET("api/user_info")
    suspend fun getUserInfo(): ApiResponse<UserInfoResponse>

    /**
     * 注销账号（删除用户）
     */
    @GET("api/delete_user")
    suspend fun deleteUser(): ApiResponse<Any?>
}
