/*
 * Inserts the first drama of an SDK result at position 0 of the home adapter, ahead of any listed
 * items; a null or empty result and any error leave the list unchanged.
 */
package app.drama.detail.ad

import app.auth.model.DramaBean
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPWidgetFactory

/** 单部短剧加载结果 */
class FirstDramaCallback(
    private val fragment: DramaHomeFragment
) : IDPWidgetFactory.DramaCallback {
    override fun onSuccess(dataList: List<DPDrama>?, map: MutableMap<String, Any>?) {
        val dramaBeans = mutableListOf<DramaBean>()
        if (!dataList.isNullOrEmpty()) {
            dramaBeans.add(DramaBean(dataList[0]))
            fragment.dramaAdapter.addData(0, dramaBeans)
        }
    }
    override fun onError(errorCode: Int, errorMsg: String?) {
    }
}
