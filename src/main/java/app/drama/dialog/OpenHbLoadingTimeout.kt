/*
 * A timeout for OpenHbDialog's loading overlay. The hide runs on Main because it touches views.
 */
package app.drama.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Suspends the caller 5 s, then hides loading on the main thread; cancelling during the wait skips
 * it.
 */
internal suspend fun OpenHbDialog.openHbLoadingTimeout() {
    delay(5000L) // 5 seconds
    withContext(Dispatchers.Main) {
        dismissOpenHbLoading()
    }
}
