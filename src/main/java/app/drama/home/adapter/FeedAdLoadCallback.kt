package app.drama.home.adapter

import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedAdLoadCallback(private val adContainer: FrameLayout,
                         private val adapter: FeedAdAdapter) : (List<TTFeedAd>) -> Unit {
    fun onAdLoaded(list: List<TTFeedAd>){
        // An empty list leaves the container as it is; only the first ad is ever shown, in place of
        // any ad an earlier request for this container put there.
        if (list.isNotEmpty()) {
            val ttFeedAd = list[0]

            ttFeedAd.render()
            adContainer.removeAllViews()
            adContainer.addView(ttFeedAd.adView)

            //优先走平台注册的 Dislike
            if (ttFeedAd.mediationManager.hasDislike()) {
                // adapter.context must be an Activity here, otherwise the cast throws.
                ttFeedAd.setDislikeCallback(adapter.context as Activity, DislikeCallback(adContainer))
            }
        }
    }

    override fun invoke(list: List<TTFeedAd>) {
        onAdLoaded(list)
    }
}
