/*
 * Binds each DPDrama to an item_history_list row with its cover image, title and episode count,
 * and is used for the fragment's horizontal strip.
 */
package app.ui.history

import android.widget.ImageView
import app.main.base.TrackedListAdapter
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.main.util.ImageLoader

class HistoryListAdapter : TrackedListAdapter<DPDrama, BaseViewHolder>(R.layout.item_history_list) {
    override fun convert(holder: BaseViewHolder, item: DPDrama) {
        // TrackedListAdapter.convert is empty, so the whole row is filled here.
        super.convert(holder, item)
        ImageLoader.load(holder.getView<ImageView>(R.id.iv_image), item.coverImage)
        holder.setText(R.id.tv_title, item.title)
        // The count is the episode total followed by the 集 suffix, so a total of 80 shows "80集".
        holder.setText(R.id.tv_name, item.total.toString() + "集")
    }
}
