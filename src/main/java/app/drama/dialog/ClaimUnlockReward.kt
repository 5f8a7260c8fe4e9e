/*
 * An internal extension that gives module code a named entry to UnlockDramaDialog.onRewarded.
 */
package app.drama.dialog

/**
 * Claims the unlock reward: the call goes straight to onRewarded().
 */
internal fun UnlockDramaDialog.claimUnlockReward(): Unit {
    onRewarded()
}
