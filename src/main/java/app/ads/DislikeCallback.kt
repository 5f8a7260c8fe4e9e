/*
 * Runs the given action when a dislike option is picked; cancel and show do nothing.
 */
package app.ads

import com.bytedance.sdk.openadsdk.TTAdDislike

class DislikeCallback(private val callback: () -> Unit) : TTAdDislike.DislikeInteractionCallback {

    override fun onSelected(position: Int, option: String?, value: Boolean) {
        callback()
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }
}
