/*
 * Binds DPDrama items into item_home_drama rows. convert passes each row's view to bindDrama,
 * which sets a rounded cover, the title, type and description, and a status label.
 */
package app.drama.home.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.main.base.TrackedListAdapter
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import common.ext.image.loadImage

class DramaAdapter(activity: Activity) : TrackedListAdapter<DPDrama, BaseViewHolder>(R.layout.item_home_drama) {

    override fun convert(holder: BaseViewHolder, item: DPDrama) {
        bindDrama(holder.itemView, item)
    }

    /**
     * A null drama is accepted. Every text then becomes null, and the status falls to the ongoing
     * label because null == 0 is false.
     */
    private fun bindDrama(view: View, drama: DPDrama?) {
        val ivCover = view.findViewById<ImageView>(R.id.iv_pay_cover)
        ivCover.loadImage(drama?.coverImage, rounded = true)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = drama?.title
        view.findViewById<TextView>(R.id.tv_type).text = drama?.type
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.text = drama?.desc
        val tvStatus = view.findViewById<TextView>(R.id.tv_status)
        tvStatus.text = if (drama?.status == 0) "完结" else "连载中"
    }
}
