/*
 * Binds one watch-history row per DPDrama. For example, index 5 of a total of 40 shows "观看至第5集"
 * (watched up to episode 5) and "40集".
 */
package app.drama.adapter

import android.widget.ImageView
import app.main.base.TrackedListAdapter
import app.main.util.ImageLoader
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WatchHistoryAdapter : TrackedListAdapter<DPDrama, BaseViewHolder>(R.layout.item_watch_history) {

    override fun convert(holder: BaseViewHolder, item: DPDrama) {
        super.convert(holder, item)

        ImageLoader.load(
            holder.getView<ImageView>(R.id.iv_image),
            item.coverImage
        )

        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_total, "${item.total}集")
        holder.setText(R.id.tv_subtitle, "观看至第${item.index}集")

        // Only the row at layout position 2 (the third row) shows the overlay. Every other row
        // hides it, which also clears it from recycled rows.
        if (holder.layoutPosition == 2) {
            holder.setVisible(R.id.fl_occlusion, true)
        } else {
            holder.setGone(R.id.fl_occlusion, true)
        }
    }
}
