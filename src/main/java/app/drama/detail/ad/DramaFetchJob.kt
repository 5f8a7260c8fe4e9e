/*
 * Suspends until the fragment's feed ads load, then requests 20 dramas for the adapter's current
 * pageCount and passes the ads to DramaLoadCallback; if the SDK hasn't started, the empty state
 * shows instead.
 */
package app.drama.detail.ad

import app.drama.loadsir.EmptyCallback
import com.bytedance.sdk.dp.DPSdk
import common.util.LogUtil

/** 主加载任务 */
class DramaFetchJob(private val fragment: DramaHomeFragment) {
    suspend fun run() {
        val feedAds = fragment.loadFeedAds()
        if (DPSdk.isStartSuccess()) {
            DPSdk.factory().requestAllDrama(
                fragment.dramaAdapter.pageCount, 20, true, DramaLoadCallback(fragment, feedAds)
            )
        } else {
            fragment.getLoadService().showCallback(EmptyCallback::class.java)
            LogUtil.log("sdk还未初始化")
        }
    }
}
