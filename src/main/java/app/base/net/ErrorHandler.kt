/*
 * Maps server answers with code 200 to ApiResult.Success, and everything else, including thrown
 * exceptions, to ApiResult.Failure built by handleError. handleResponse, toApiResult and safeCall
 * simply call handle and safeRequest.
 */
package app.base.net

import base.result.ApiResult
import core.network.ApiResponse

/** A server answer whose code is not success. */
class ApiException(val code: Int, message: String) : Exception(message)

/** Turns server answers and request exceptions into [ApiResult]s; subclasses react to error codes. */
open class ErrorHandler {

    open fun handleError(exception: Exception, errorMessage: String): ApiResult.Failure =
        ApiResult.Failure((exception as? ApiException)?.code ?: NETWORK_ERROR, exception.message ?: errorMessage)

    suspend fun <T> safeRequest(block: suspend () -> ApiResult<T>): ApiResult<T> =
        try {
            // Any Exception thrown by block becomes a Failure instead of propagating.
            block()
        } catch (e: Exception) {
            handleError(e, "request failed")
        }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = safeRequest(block)

    @Suppress("UNCHECKED_CAST")
    fun <T> handle(response: ApiResponse<T?>): ApiResult<T> =
        if (response.code == SUCCESS) ApiResult.Success(response.data as T)
        else handleError(ApiException(response.code, response.msg), response.msg)

    fun <T> handleResponse(response: ApiResponse<T?>): ApiResult<T> = handle(response)

    fun <T> toApiResult(response: ApiResponse<T?>): ApiResult<T> = handle(response)

    /** For answers without data: success becomes true. */
    fun toAnyApiResult(response: ApiResponse<Any?>): ApiResult<Boolean?> =
        if (response.code == SUCCESS) ApiResult.Success(true)
        else handleError(ApiException(response.code, response.msg), response.msg)

    companion object {
        const val SUCCESS = 200
        const val NETWORK_ERROR = -1
    }
}
