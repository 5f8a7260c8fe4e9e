/*
 * Takes loaded feed ads for DramaUnlockDialog's banner. Only the first ad is rendered and placed
 * into fl_banner, and BannerDislikeListener is attached when that ad offers dislike.
 */
package app.drama.dialog

import cn.briletia.gumpert.common.shape.layout.ShapeFrameLayout
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.openadsdk.TTFeedAd

class BannerFeedAdCallback(private val host: DramaUnlockDialog) : (List<TTFeedAd>) -> Unit {
    override fun invoke(feedAdList: List<TTFeedAd>) {
        // An empty list adds nothing, so the banner slot stays as it was.
        if (feedAdList.isEmpty()) return

        val ttFeedAd = feedAdList[0]
        ttFeedAd.render()

        host.findViewById<ShapeFrameLayout>(R.id.fl_banner).addView(ttFeedAd.adView)

        // 不喜欢回调
        if (ttFeedAd.mediationManager.hasDislike()) {
            ttFeedAd.setDislikeCallback(host.hostContext, BannerDislikeListener(host))
        }

    }
}
