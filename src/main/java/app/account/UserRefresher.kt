/*
 * refresh returns at once; fetchBoxConf runs in an AppScope coroutine on Dispatchers.IO and
 * receives the caller's callback.
 */
package app.account

import app.auth.model.BoxConf
import app.config.manager.fetchBoxConf
import common.coroutine.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Fetches the user's box config (their assets) and hands it to the callback on the main thread, null on failure. */
object UserRefresher {
    fun refresh(callback: (BoxConf?) -> Unit) {
        AppScope.launch(Dispatchers.IO) { fetchBoxConf(callback) }
    }
}
