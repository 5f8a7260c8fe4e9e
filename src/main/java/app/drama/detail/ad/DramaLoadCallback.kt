package app.drama.detail.ad

import app.drama.adapter.DramaListAdapter
import app.drama.loadsir.EmptyCallback
import app.auth.model.DramaBean
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** 首页短剧加载结果（成功/失败） */
class DramaLoadCallback(
    private val fragment: DramaHomeFragment,
    private val feedAds: List<TTFeedAd>
) : IDPWidgetFactory.DramaCallback {
    /**
     * With nothing listed the page shows the empty state; with items already listed, only the
     * load-more ends and the listed dramas stay.
     */
    override fun onError(errorCode: Int, errorMsg: String?) {
        if (fragment.dramaAdapter.getItemCount() == 0) {
            fragment.getLoadService().showCallback(EmptyCallback::class.java)
        } else {
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }
    override fun onSuccess(dataList: List<DPDrama>, info: MutableMap<String, Any>) {
        fragment.getLoadService().showSuccess()
        val dataBeans = mutableListOf<DramaBean>()
        for (drama in dataList) {
            dataBeans.add(DramaBean(drama))
        }
        // Ads are spliced in at index × 10 + half the page: for 20 dramas and 2 ads, at 10 and 20.
        // On a short page a position past the end appends the ad.
        feedAds.forEachIndexed { index, ad ->
            dataBeans.add(
                minOf(index * 10 + (dataList.size / 2), dataBeans.size), DramaBean(
                    nativeAd = ad, itemType = DramaListAdapter.TYPE_AD
                )
            )
        }
        // pageCount 1 is the first page and takes the setNewInstance() path; any later page goes through addData().
        if (fragment.dramaAdapter.pageCount == 1) {
            fragment.dramaAdapter.setNewInstance(dataBeans)
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(true)
        } else {
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
            fragment.dramaAdapter.addData(dataBeans)
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(true)
        }
    }
}
