/*
 * When the user picks a dislike reason on an ad row, this removes that row from DramaListAdapter;
 * show and cancel do nothing.
 */
package app.drama.adapter

import com.bytedance.sdk.openadsdk.TTAdDislike
import com.chad.library.adapter.base.viewholder.BaseViewHolder

@Suppress("DEPRECATION")
class DramaListDislikeCallback(
    val adapter: DramaListAdapter,
    private val holder: BaseViewHolder,
) : TTAdDislike.DislikeInteractionCallback {

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        // The data entry is removed before the notify, so the adapter's count already matches when
        // the change is announced.
        adapter.data.removeAt(holder.layoutPosition)
        adapter.notifyItemRemoved(holder.layoutPosition)
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }

}
