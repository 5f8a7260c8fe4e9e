/*
 * Binds drama episode items into dialog list rows. Each row shows a lock overlay only for locked
 * items, loads the cover image, and is titled 第N集 from the item's index, so index 3 reads 第3集.
 */
package app.drama.dialog.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import app.auth.model.DramaItem
import app.main.base.TrackedListAdapter
import common.ext.ViewUtils
import app.main.util.ImageLoader
import cn.talveto.up.good.drama.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DramaDialogAdapter :
    TrackedListAdapter<DramaItem, BaseViewHolder>(R.layout.drama_dialog_item_view) {
    override fun convert(holder: BaseViewHolder, item: DramaItem) {
        super.convert(holder, item)
        val lockView = holder.getView<LinearLayout>(R.id.ttdp_drama_lock_view)
        // Both branches set visibility, so a recycled row never keeps the previous item's lock
        // overlay.
        if (item.isLock) {
            ViewUtils.show(lockView)
        } else {
            ViewUtils.hide(lockView)
        }
        ImageLoader.load(holder.getView<ImageView>(R.id.ttdp_drama_cover), item.coverImage)
        holder.setText(R.id.ttdp_drama_title,"第"+item.index+"集");

    }
}
