/*
 * Requests an SMS for a mobile number, with a captcha id and code, through
 * AccountRepository.handleResponse.
 */
package app.net.repository

import app.network.HttpClientConfig
import base.result.ApiResult

suspend fun requestVerify(mobile: String, captcha_id: String, captcha_code: String): ApiResult<Any?> =
    AccountRepository.handleResponse(
        HttpClientConfig.instance.accountApi.sendSms(mobile, captcha_id, captcha_code)
    )
