/*
 * Binds one record row per DramaBean: the cover, the title, the episode reached and the episode
 * total. A VIP badge is shown only when the drama's id is found in vipIds.
 */
package app.drama.adapter

import android.widget.ImageView
import app.auth.model.DramaBean
import app.main.base.TrackedListAdapter
import app.main.util.ImageLoader
import cn.talveto.up.good.drama.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DrawRecordAdapter : TrackedListAdapter<DramaBean, BaseViewHolder>(R.layout.item_draw_recode) {

    @JvmField
    var vipIds: ArrayList<Int> = arrayListOf()

    /**
     * This keeps the caller's list itself, not a copy. Shown rows are bound again, as the ids may
     * come after the list.
     */
    fun setVipIds(vipId: ArrayList<Int>) {
        vipIds = vipId
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: DramaBean) {
        super.convert(holder, item)

        ImageLoader.load(
            holder.getView<ImageView>(R.id.iv_image),
            item.drama?.coverImage
        )

        holder.setText(R.id.tv_title, item.drama?.title)
        holder.setText(R.id.tv_subtitle, "观看至第${item.drama?.index}集")
        holder.setText(R.id.tv_total, "${item.drama?.total}集")

        // The id is compared as an Int, and a bean with no drama or no id never gets the badge.
        val id = item.drama?.id?.toInt()
        if (id != null && vipIds.contains(id)) {
            holder.setVisible(R.id.iv_vip, true)
        } else {
            // The badge is set in both branches, because a recycled row may still show the
            // previous row's badge state.
            holder.setGone(R.id.iv_vip, true)
        }
    }

}
