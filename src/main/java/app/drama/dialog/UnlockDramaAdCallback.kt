/*
 * Handles the ad result for UnlockDramaDialog: any non-empty text grants the reward through
 * onRewarded.
 */
package app.drama.dialog

class UnlockDramaAdCallback(private val dialog: UnlockDramaDialog) : (String) -> Unit {
    override fun invoke(result: String) {
        dialog.dismissLoading()
        // Loading is dismissed before this check, so an empty result never leaves it showing.
        if (result.isEmpty()) {
            return
        }
        dialog.onRewarded()
    }
}
