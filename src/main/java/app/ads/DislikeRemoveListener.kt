/*
 * Removes every view from the given container when a dislike option is picked; cancel and show do
 * nothing.
 */
package app.ads

import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdDislike

class DislikeRemoveListener(private val container: ViewGroup) : TTAdDislike.DislikeInteractionCallback {

    override fun onSelected(position: Int, option: String?, value: Boolean) {
        container.removeAllViews()
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }
}
