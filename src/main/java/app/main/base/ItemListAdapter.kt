package app.main.base

import android.annotation.SuppressLint
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import i.j.a.a.a.f.b_2
import i.j.a.a.a.p_2

/**
 * 带分页计数的列表适配器基类。
 * 添加了 clearData()、resetPageCount()，并记录 header、footer 数量。
 */
open class ItemListAdapter<T : b_2, VH : BaseViewHolder> : p_2<T, VH>() {
    private var headerCount = 0
    private var footerCount = 0

    /**
     * Starts at 1 and is bumped by each a or f call, even for empty data; e.g. two loads after a
     * reset leave it at 3.
     */
    private var pageCount = 1

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        // Clears the list in place and redraws everything; header and footer counts stay
        // unchanged.
        o().clear()
        notifyDataSetChanged()
        pageCount = 1
    }

    fun resetPageCount() {
        pageCount = 1
    }

    fun getHeaderCount() = headerCount
    fun getFooterCount() = footerCount
    fun getPageCount() = pageCount

    fun setHeaderCount(count: Int) {
        headerCount = count
    }
    fun setFooterCount(count: Int) {
        footerCount = count
    }

    override fun a(holder: VH, item: T) {
    }

    override fun f(data: MutableList<T>?) {
        super.f(data)
        pageCount++
    }

    override fun a(newData: Collection<T>) {
        super.a(newData)
        pageCount++
    }
}
