package app.drama.dialog

/**
 * No suspension happens here; the call goes straight to onRewarded().
 */
internal fun UnlockDramaDialog.rewardSuspend(): Unit {
    onRewarded()
}
