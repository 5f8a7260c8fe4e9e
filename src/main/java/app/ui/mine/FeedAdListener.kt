/*
 * Shows the first feed ad from a loaded list in the fragment's fl_ad container, and removes it
 * when the user dismisses it. Each call clears the container first, so an empty list also removes
 * any ad already showing.
 */
package app.ui.mine

import android.app.Activity
import android.widget.FrameLayout
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedAdListener(private val fragment: MineFragment) : (List<TTFeedAd>) -> Unit {
    override fun invoke(ttFeedAds: List<TTFeedAd>) {
        fragment.requireView().findViewById<FrameLayout>(R.id.fl_ad).removeAllViews()
        if (ttFeedAds.isNotEmpty()) {
            // Only the first ad is used and the rest are ignored; the ad is rendered before its
            // view is added.
            val ttFeedAd: TTFeedAd = ttFeedAds.get(0)
            ttFeedAd.render()

            fragment.requireView().findViewById<FrameLayout>(R.id.fl_ad).addView(ttFeedAd.adView)

            if (ttFeedAd.mediationManager.hasDislike()) {
                // A dismiss callback is attached only if mediation reports a dislike option. The
                // cast needs the fragment attached to an Activity. Both selecting a reason and
                // cancelling clear the ad.
                ttFeedAd.setDislikeCallback(fragment.context as Activity, object : com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback {
                    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                        fragment.requireView().findViewById<FrameLayout>(R.id.fl_ad).removeAllViews()
                    }

                    override fun onCancel() {
                        fragment.requireView().findViewById<FrameLayout>(R.id.fl_ad).removeAllViews()
                    }

                    override fun onShow() {

                    }
                });
            }
        }
    }
}
