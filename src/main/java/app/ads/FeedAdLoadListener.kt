package app.ads

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.blankj.utilcode.util.LogUtils

class FeedAdLoadListener(private val onLoaded: (List<TTFeedAd>) -> Unit) : TTAdNative.FeedAdListener {

    override fun onError(p0: Int, p1: String?) {
        LogUtils.e(p1)
        // Errors arrive as an empty list, so callers handle failure and no-fill the same way.
        onLoaded(mutableListOf())
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>) {
        onLoaded(ads)
    }
}
