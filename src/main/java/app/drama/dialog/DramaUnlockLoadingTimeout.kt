/*
 * A timeout for the unlock dialog's loading state. Cancelling the calling coroutine during the
 * delay skips the reset.
 */
package app.drama.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DramaUnlockDialog.dramaUnlockLoadingTimeout(): kotlin.Unit {
    // This waits five seconds and then resets the dialog state on the main thread.
    kotlinx.coroutines.delay(5000)
    withContext(Dispatchers.Main) {
        this@dramaUnlockLoadingTimeout.dismissUnlockLoading()
    }
}
