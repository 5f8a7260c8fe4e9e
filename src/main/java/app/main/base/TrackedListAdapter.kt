/*
 * Quick-adapter base that counts loaded pages and sends click events. pageCount starts at 1 and
 * rises with each addData or setNewInstance call, even for empty data. clearData and
 * resetPageCount set it back to 1. For example, a reset followed by two loads leaves it at 3.
 * headerCount and footerCount are plain fields that this class never reads.
 */
package app.main.base

import app.analytics.EventBuilder
import app.analytics.EventParam
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

open class TrackedListAdapter<T, VH : BaseViewHolder> : BaseQuickAdapter<T, VH> {
    var headerCount = 0
    var footerCount = 0

    /**
     * Starts at 1 and is bumped by every addData or setNewInstance call, even with empty data; clearData and
     * resetPageCount set it back to 1.
     */
    var pageCount = 1
        private set

    fun clearData() {
        data.clear()
        notifyDataSetChanged()
        pageCount = 1
    }

    constructor(layoutResId: Int) : super(layoutResId)

    fun resetPageCount() {
        pageCount = 1
    }

    override fun addData(newData: Collection<T>) {
        super.addData(newData)
        pageCount++
    }

    override fun convert(holder: VH, item: T) {
    }

    /**
     * Adding a single item also counts as a page.
     */
    override fun addData(data: T) {
        super.addData(data)
        pageCount++
    }

    override fun setNewInstance(data: MutableList<T>?) {
        super.setNewInstance(data)

        pageCount++
    }

    /**
     * 方便点击记录
     */
    fun trackElementClick(pageName: String, module: String, element: String) {
        val builder = EventBuilder.create("ElementClick")
            .add(EventParam.pageName, pageName)
        if (module.isNotEmpty()) {
            builder.add(EventParam.pageModule, module)
        }

        builder.add(EventParam.elementName, element).send()
    }
}
