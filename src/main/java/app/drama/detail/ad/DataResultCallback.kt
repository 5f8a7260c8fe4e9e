/*
 * Resumes a suspended coroutine with the feed ads a loader passes in, so it must be invoked at
 * most once.
 */
package app.drama.detail.ad

import com.bytedance.sdk.openadsdk.TTFeedAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** 广告加载完成 */
class DataResultCallback(
    private val continuation: Continuation<List<TTFeedAd>>
) : (List<TTFeedAd>) -> Unit {
    override fun invoke(result: List<TTFeedAd>) {
        continuation.resume(result)
    }
}
