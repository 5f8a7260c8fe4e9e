package app.config.manager

import app.auth.model.BoxConf
import app.net.repository.WalletRepository
import base.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the box config and hands it to the callback on the main thread;
 * the callback gets null when the request fails.
 */
suspend fun fetchBoxConf(callback: (BoxConf?) -> Unit) {
    // The request runs in the caller's context; only the callback is moved to the main thread.
    val response = WalletRepository.getBoxConfig()
    withContext(Dispatchers.Main) {
        if (response is ApiResult.Success) {
            callback(response.data)
        } else {
            callback(null)
        }
    }
}
