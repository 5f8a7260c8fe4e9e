/*
 * A dislike callback whose three handlers all do nothing. FeedAdCallback sets it only when the
 * feed ad supports dislike.
 */
package app.drama.detail.ad

import com.bytedance.sdk.openadsdk.TTAdDislike

class NoopDislikeCallback : TTAdDislike.DislikeInteractionCallback {
  override fun onSelected(position: Int, value: String?, enforce: Boolean) = Unit
  override fun onCancel() = Unit
  override fun onShow() = Unit
}
