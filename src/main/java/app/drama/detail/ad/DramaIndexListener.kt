/*
 * Jumps the detail activity's player widget to the picked item's index; nothing happens while the
 * widget is null.
 */
package app.drama.detail.ad

import app.auth.model.DramaItem
import app.drama.dialog.DramaListDialog
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity

class DramaIndexListener(private val activity: DramaApiDetailActivity): DramaListDialog.Companion.OnItemClickListener {
    override fun onItemClick(bean: DramaItem) {
        activity.dpWidget?.setCurrentDramaIndex(bean.index)
    }
}
