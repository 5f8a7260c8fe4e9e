package app.main.base

import android.annotation.SuppressLint
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

/**
 * 带分页计数的列表适配器基类。
 * 添加了 clearData()、resetPageCount()，并记录 header、footer 数量。
 */
open class ItemListAdapter<T : MultiItemEntity, VH : BaseViewHolder> : BaseMultiItemQuickAdapter<T, VH>() {
    private var headerCount = 0
    private var footerCount = 0

    /**
     * Starts at 1 and is bumped by each addData or setNewInstance call, even for empty data; e.g. two loads after a
     * reset leave it at 3.
     */
    var pageCount = 1
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        // Clears the list in place and redraws everything; header and footer counts stay
        // unchanged.
        data.clear()
        notifyDataSetChanged()
        pageCount = 1
    }

    fun resetPageCount() {
        pageCount = 1
    }

    fun getHeaderCount() = headerCount
    fun getFooterCount() = footerCount

    fun setHeaderCount(count: Int) {
        headerCount = count
    }
    fun setFooterCount(count: Int) {
        footerCount = count
    }

    override fun convert(holder: VH, item: T) {
    }

    override fun setNewInstance(data: MutableList<T>?) {
        super.setNewInstance(data)
        pageCount++
    }

    override fun addData(newData: Collection<T>) {
        super.addData(newData)
        pageCount++
    }
}
