/*
 * Runs Media2Fragment's feed setup: it reloads the float entries, logs whether the content SDK
 * started, and loads the draw feed once the SDK has started.
 */
package app.media.promo

import com.bytedance.sdk.dp.DPSdk
import com.blankj.utilcode.util.LogUtils

class Media2FeedInitializer(
    private val owner: Media2Fragment
) {

    fun run() {
        owner.refreshData()
        LogUtils.e(DPSdk.isStartSuccess())
        if (DPSdk.isStartSuccess()) {
            // Skips the reload when the feed is already loaded.
            if (owner.drawLoaded) return
            owner.loadDraw()
            owner.drawLoaded = true
        }
    }
}
