/*
 * Receives the drama SDK's list result for DramaRecodeActivity and updates that activity's refresh
 * layout, LoadSir state and adapter. adapter.pageCount equal to 1 marks the first page. In that
 * case the callback finishes the refresh, then either replaces the adapter data or, on error,
 * shows the empty-record state. For any later page it finishes load-more and appends results, or
 * on error only stops load-more.
 */
package app.drama.detail.ad

import app.drama.loadsir.EmptyRecordCallback
import app.auth.model.DramaBean
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaRecodeActivity
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 短剧列表结果
 */
class RecordDramaCallback(private val activity: DramaRecodeActivity) : IDPWidgetFactory.DramaCallback {

    /**
     * When a later page fails, the items already loaded stay in place.
     */
    override fun onError(code: Int, msg: String?) {
        if (activity.adapter.pageCount == 1) {
            activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            activity.getLoadService().showCallback(EmptyRecordCallback::class.java)
        } else {
            activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    override fun onSuccess(list: MutableList<DPDrama>?, info: MutableMap<String, Any>?) {
        // Success is shown even for a null or empty list. On the first page this leaves an empty
        // adapter rather than the empty-record state.
        activity.getLoadService().showSuccess()

        // Each DPDrama is wrapped in a DramaBean. A null list yields an empty newList.
        val newList = mutableListOf<DramaBean>()
        list?.forEach {
            newList.add(
                DramaBean(
                    drama = it
                )
            )
        }

        // The first page and later pages use different adapter calls. The info map is not read.
        if (activity.adapter.pageCount == 1) {
            activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            activity.adapter.setNewInstance(newList)
        } else {
            activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
            activity.adapter.addData(newList)
        }
    }
}
