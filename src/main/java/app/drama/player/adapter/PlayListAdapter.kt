/*
 * Shows each VideoEntity's name and a minutes:seconds duration. setData replaces the whole list,
 * and clear empties it through setList(null).
 */
package app.drama.player.adapter

import android.content.Intent
import android.widget.TextView
import app.drama.player.VideoEntity
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.player.FullPlayActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The local videos PlayFragment found; a click plays the file full screen in FullPlayActivity.
 */
class PlayListAdapter : BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.item_play_video) {
    init {
        // Set once in init. The tapped item is looked up at tap time, and its path is sent under
        // the extra key path.
        setOnItemClickListener { _, view, position ->
            view.context.startActivity(
                Intent(view.context, FullPlayActivity::class.java).putExtra("path", getItem(position).path)
            )
        }
    }

    fun setData(list: List<VideoEntity>) = setList(list)

    fun clear() = setList(null)

    override fun convert(holder: BaseViewHolder, item: VideoEntity) {
        holder.getView<TextView>(R.id.tv_name).text = item.name
        // duration is in milliseconds: 125000 gives 2:05. Minutes are not capped, so 3725000 gives
        // 62:05.
        holder.getView<TextView>(R.id.tv_duration).text = "%d:%02d".format(item.duration / 60000, item.duration / 1000 % 60)
    }
}
