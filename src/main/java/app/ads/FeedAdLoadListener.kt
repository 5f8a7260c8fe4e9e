/*
 * Passes loaded feed ads to onLoaded; on error it logs the message and passes an empty list, so
 * onLoaded runs either way.
 */
package app.ads

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.blankj.utilcode.util.LogUtils

class FeedAdLoadListener(private val onLoaded: (List<TTFeedAd>) -> Unit) : TTAdNative.FeedAdListener {

    override fun onError(code: Int, message: String?) {
        LogUtils.e(message)
        onLoaded(mutableListOf())
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>) {
        onLoaded(ads)
    }
}
