/*
 * Binds CommonService items into item_common_service cells. It runs the base TrackedListAdapter
 * convert first, then loads each item's iconImg into the image view.
 */
package app.drama.home.adapter

import android.widget.ImageView
import app.auth.model.CommonService
import app.main.base.TrackedListAdapter
import cn.talveto.up.good.drama.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import common.ext.image.loadImage

class ServiceAdapter : TrackedListAdapter<CommonService, BaseViewHolder>(R.layout.item_common_service) {
    override fun convert(holder: BaseViewHolder, item: CommonService) {
        super.convert(holder, item)
        holder.getView<ImageView>(R.id.image).loadImage(item.iconImg)
    }

}
