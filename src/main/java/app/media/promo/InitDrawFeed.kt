/*
 * Sets up MediaFragment's feed when its view is created: it refreshes the lottery and speed-up
 * entries, loads the draw feed, and marks the feed loaded once the SDK has started.
 */
package app.media.promo

import com.bytedance.sdk.dp.DPSdk

/**
 * 初始化View时调用的方法
 */
fun initDrawFeed(fragment: MediaFragment) {
    fragment.refreshData()
    fragment.loadDraw()
    if (DPSdk.isStartSuccess()) {
        // drawLoaded makes this extra loadDraw run once after a successful SDK start.
        if (fragment.drawLoaded) {
            return
        }
        fragment.loadDraw()
        fragment.drawLoaded = true
    }
}
