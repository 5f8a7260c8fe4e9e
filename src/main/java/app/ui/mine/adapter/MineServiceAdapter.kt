/*
 * List adapter for service entries: each CommonService row uses the service item layout, shows the
 * item's title as text and loads its icon through ImageLoader into the icon view.
 */
package app.ui.mine.adapter

import android.widget.ImageView
import app.auth.model.CommonService
import app.main.util.ImageLoader
import cn.talveto.up.good.drama.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class MineServiceAdapter : BaseQuickAdapter<CommonService, BaseViewHolder>(
    R.layout.item_view_mine_service
) {

    override fun convert(holder: BaseViewHolder, item: CommonService) {
        holder.setText(R.id.tv_service_name, item.title)
        ImageLoader.load(holder.getView<ImageView>(R.id.iv_service_icon), item.icon)
    }

}
