/*
 * Renders the first loaded feed ad and stores its view as the activity's unlock banner, which the
 * member unlock dialog shows. An empty list changes nothing.
 */
package app.drama.detail.ad

import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedAdCallback(private val activity: DramaApiDetailActivity) : (List<TTFeedAd>) -> Unit {
  override fun invoke(list: List<TTFeedAd>) {
    renderFeedAd(list)
  }

  private fun renderFeedAd(list: List<TTFeedAd>) {
    if (list.isNotEmpty()) {
      val first = list[0]
      first.render()
      activity.mUnlockBanner = first.adView
      if (first.mediationManager.hasDislike()) {
        first.setDislikeCallback(activity, NoopDislikeCallback())
      }
    }
  }
}
