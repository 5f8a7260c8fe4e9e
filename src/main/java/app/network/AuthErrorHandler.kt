/*
 * Wraps the base error handling so that a failure carrying error code 101 also resets the saved
 * login before the same failure is returned.
 */
package app.network

import base.result.ApiResult
import app.base.net.ErrorHandler
import app.config.manager.AccountManager

open class AuthErrorHandler : ErrorHandler() {

    override fun handleError(exception: Exception, errorMessage: String): ApiResult.Failure {
        val result = super.handleError(exception, errorMessage)
        // error code 101 resets the stored login
        if (result.error().code() == 101) {
            AccountManager.resetLogin()
        }
        return result
    }
}
