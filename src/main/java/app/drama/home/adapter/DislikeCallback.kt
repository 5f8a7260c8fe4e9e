/*
 * Clears the ad container when the user picks a dislike option; cancel and show events do nothing.
 */
package app.drama.home.adapter

import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdDislike

class DislikeCallback(private val adContainer: FrameLayout) : TTAdDislike.DislikeInteractionCallback {
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        adContainer.removeAllViews()
    }

    override fun onCancel() {}
    override fun onShow() {}
}
