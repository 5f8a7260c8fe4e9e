package app.main.base

import app.analytics.EventBuilder
import app.analytics.EventParam
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import i.j.a.a.a.t_2

open class TrackedListAdapter<T, VH : BaseViewHolder> : t_2<T, VH> {
    var headerCount = 0
    var footerCount = 0

    /**
     * Starts at 1 and is bumped by every a, d or f call, even with empty data; clearData and
     * resetPageCount set it back to 1.
     */
    private var pageCount = 1

    fun clearData() {
        o().clear()
        notifyDataSetChanged()
        pageCount = 1
    }

    constructor(layoutResId: Int) : super(layoutResId)

    fun resetPageCount() {
        pageCount = 1
    }

    fun getPageCount(): Int {
        return pageCount
    }

    override fun a(newData: Collection<T>) {
        super.a(newData)
        pageCount++
    }

    override fun a(holder: VH, item: T) {
    }

    override fun d(data: T) {
        super.d(data)
        pageCount++
    }

    override fun f(data: MutableList<T>?) {
        super.f(data)

        pageCount++
    }

    /**
     * 方便点击记录
     */
    fun trackElementClick(pageName: String, module: String, element: String) {
        val builder = EventBuilder.create("ElementClick")
            .add(EventParam.pageName, pageName)
        // An empty module omits the pageModule parameter instead of sending an empty value.
        if (module.isNotEmpty()) {
            builder.add(EventParam.pageModule, module)
        }

        builder.add(EventParam.elementName, element).send()
    }
}
