/*
 * An internal wrapper around OpenHbDialog's dismissLoading, called by openHbLoadingTimeout.
 */
package app.drama.dialog

/**
 * Hides the loading overlay; touches views, so call it on the main thread.
 */
internal fun OpenHbDialog.dismissOpenHbLoading() {
    dismissLoading()
}
