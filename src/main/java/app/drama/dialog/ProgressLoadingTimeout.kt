/*
 * A timeout for WithdrawalsProgressDialog's loading indicator, written as a suspend extension.
 * Cancelling the caller during the wait skips the hide.
 */
package app.drama.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun WithdrawalsProgressDialog.progressLoadingTimeout() {
    // Waits five seconds, then hides the loading indicator on the main thread.
    delay(5000)
    // 切换到主线程执行UI相关操作
    withContext(Dispatchers.Main) {
        dismissLoading()
    }
}
