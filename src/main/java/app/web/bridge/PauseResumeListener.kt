/*
 * Declares a pair of pause and resume callbacks with no shared state.
 */
package app.web.bridge

/**
 * 暂停/恢复回调
 */
interface PauseResumeListener {
    fun onPause()
    fun onResume()
}
