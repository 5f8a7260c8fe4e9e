/*
 * Shows or hides the home tab's watch-history header and list from an SDK drama query. A non-null
 * result fills the history adapter with at most three dramas, and a null result or an error hides
 * both views.
 */
package app.drama.detail.ad

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPWidgetFactory
import common.util.ext.gone
import common.util.ext.visible

/** 观看历史短剧加载结果 */
class HistoryDramaCallback(private val fragment: DramaHomeFragment) : IDPWidgetFactory.DramaCallback {
    override fun onSuccess(dataList: List<DPDrama>?, map: MutableMap<String, Any>?) {
        fragment.requireView().findViewById<LinearLayout>(R.id.tv_history).visible()
        fragment.requireView().findViewById<RecyclerView>(R.id.rv_watch_history).visible()
        // Both views were just made visible, so a null list has to hide them again.
        if (dataList != null) {
            // The end index caps the count at three: five dramas show indices 0 to 2, two dramas
            // show both, and an empty list leaves the views visible with no items.
            fragment.watchHistoryAdapter.setNewInstance(
                dataList.subList(
                    0,
                    if (dataList.size < 3) {
                        dataList.size
                    } else {
                        3
                    },
                ) as MutableList<DPDrama>
            )
        } else {
            fragment.requireView().findViewById<LinearLayout>(R.id.tv_history).gone()
            fragment.requireView().findViewById<RecyclerView>(R.id.rv_watch_history).gone()
        }
    }
    override fun onError(errorCode: Int, errorMsg: String?) {
        fragment.requireView().findViewById<LinearLayout>(R.id.tv_history).gone()
        fragment.requireView().findViewById<RecyclerView>(R.id.rv_watch_history).gone()
    }
}
