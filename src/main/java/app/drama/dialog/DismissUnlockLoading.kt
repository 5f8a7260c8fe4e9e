/*
 * A suspend wrapper around DramaUnlockDialog.dismissLoading, called by dramaUnlockLoadingTimeout
 * after its wait.
 */
package app.drama.dialog

/**
 * This resets the host dialog's state. The delayed caller runs it on the main thread.
 */
suspend fun DramaUnlockDialog.dismissUnlockLoading() {
    dismissLoading()
}
