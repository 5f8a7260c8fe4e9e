/*
 * Binds HbLogBean records into rows after the base convert runs. The avatar is loaded from
 * headImg, and nickname, time and money are set as text exactly as given.
 */
package app.drama.dialog.adapter

import android.widget.ImageView
import app.auth.model.HbLogBean
import app.main.base.TrackedListAdapter
import app.main.util.ImageLoader
import cn.talveto.up.good.drama.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OpenHbAdapter :
    TrackedListAdapter<HbLogBean, BaseViewHolder>(R.layout.item_openhb_list){
    override fun convert(holder: BaseViewHolder, item: HbLogBean) {
        super.convert(holder, item)
        ImageLoader.load(holder.getView<ImageView>(R.id.iv_avatar), item.headImg)
        holder.setText(R.id.tv_title,item.nickname)
        holder.setText(R.id.tv_time,item.time)
        holder.setText(R.id.tv_money,item.money)
    }
}
