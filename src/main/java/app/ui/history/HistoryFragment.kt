/*
 * Shows a page with two lists under one pull-to-refresh layout: a horizontal strip of dramas
 * loaded through DramaViewModel, and a vertical list of the user's drama history fetched from
 * DPSdk and wrapped in DramaBean. A refresh, started automatically once the fragment is resumed,
 * resets paging on both adapters and reloads the strip, the history and the banner ad. The view
 * model reports back through two LiveData streams: one fills the strip and one ends the refresh
 * animation. A HistoryEvent posted on LiveEventBus reloads only the history list.
 */
package app.ui.history

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.config.manager.AccountManager
import app.config.manager.AppConfigManager
import app.event.HistoryEvent
import app.auth.model.DramaBean
import app.ui.BaseAppFragment
import app.drama.detail.ad.DramaViewModel
import app.drama.adapter.DrawRecordAdapter
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import common.base.BaseViewModel
import base.ktx.view.hide
import base.ktx.view.show
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ktx.statusBarHeight
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class HistoryFragment : BaseAppFragment() {
    override fun getPageName(): String = "追剧历史"
    private val mAdapter by lazy { DrawRecordAdapter() }
    private val mHistoryListAdapter by lazy {
        HistoryListAdapter()
    }

    private val mViewModel by viewModels<DramaViewModel>()

    override fun shouldInitImmersion() = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_history
    }

    private fun getHistory() {
        // If the SDK has not started, no request is made and no callback runs, so this method
        // never finishes the refresh itself.
        if (DPSdk.isStartSuccess()) {
            DPSdk.factory().getDramaHistory(1, 50, object : IDPWidgetFactory.DramaCallback {
                override fun onSuccess(list: List<DPDrama>?, info: Map<String, Any>?) {
                    val beans = mutableListOf<DramaBean>()
                    list?.forEach {
                        beans.add(DramaBean(it))
                    }
                    // Page 1 replaces the list and ends the refresh, and any later page appends
                    // and ends the load-more, so the first load after resetPageCount clears older
                    // rows.
                    if (mAdapter.pageCount == 1) {
                        // view is read with a safe call because the callback can arrive after the
                        // view is gone, in which case the finish call is skipped.
                        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            ?.finishRefresh()
                        mAdapter.setNewInstance(beans)
                    } else {
                        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            ?.finishLoadMore()
                        mAdapter.addData(beans)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    if (mAdapter.pageCount == 1) {
                        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            ?.finishRefresh()
                    } else {
                        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            ?.finishLoadMore()
                    }
                }
            })
        }
    }

    private fun loadBanner() {
        // The width is the screen width in pixels minus 120 px, converted to dp; for example, 1080
        // px minus 120 is 960 px, which is 320 dp at density 3.
        AdManager.loadBannerExpress(
            requireActivity(),
            AccountManager.getUserId().toString(),
            getString(R.string.ad_home_history),
            requireView().findViewById<FrameLayout>(R.id.fl_ad),
            SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat() - 120)
        )
    }

    override fun initView() {
        bindRefreshLayout(
            requireView().findViewById(R.id.refresh_layout),
            statusBarHeight
        )
        //推荐短剧
        requireView().findViewById<RecyclerView>(R.id.rv_recommend_drama).layoutManager =
            LinearLayoutManager(requireContext()).apply {
                orientation = RecyclerView.HORIZONTAL
            }
        requireView().findViewById<RecyclerView>(R.id.rv_recommend_drama).adapter =
            mHistoryListAdapter
        //记录列表
        requireView().findViewById<RecyclerView>(R.id.rv_drama_recode).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_drama_recode).adapter = mAdapter

        // autoRefresh is delayed until the fragment is resumed; it puts the layout into refreshing
        // and triggers the OnRefreshListener set in setListener, which does the actual loading.
        lifecycleScope.launchWhenResumed {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        }
        // With load-more disabled, the load-more listener and the LOAD_MORE states below are only
        // reached if it is turned back on.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableLoadMore(false)
    }

    override fun bindData() {
        mViewModel.dramaListData.observe(this, ::showRecommend)
        mViewModel.refreshState.observe(this, ::onRefreshState)
        AppConfigManager.withVipInfo {
            // The VIP drama ids are copied into a new ArrayList before being handed to the history
            // adapter, and a null info leaves them unchanged.
            it?.let { info -> mAdapter.setVipIds(ArrayList(info.vipDramaIds)) }
        }
        //短剧历史变化监听
        LiveEventBus.get(HistoryEvent::class.java).observe(this, ::onHistoryChanged)
    }

    override fun setListener() {
        super.setListener()
        //重置分页后重新加载推荐、历史记录和广告
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(OnRefreshListener {
            // Both the view model's REFRESH_* states and getHistory's callback call finishRefresh,
            // so the spinner stops when the first of the two requests completes.
            mAdapter.resetPageCount()
            mHistoryListAdapter.resetPageCount()
            mViewModel.loadDramaList(
                mHistoryListAdapter.pageCount,
                20,
                "",
                "history_dramas"
            )
            getHistory()
            loadBanner()
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(OnLoadMoreListener {
            getHistory()
        })

        mAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as DramaBean
            bean.drama?.let {
                trackElementClick("推荐观看", it.title)
                DramaApiDetailActivity.start(requireActivity(), it)
            }
        })
        mHistoryListAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val dpDrama = adapter.data[position] as DPDrama
            trackElementClick("最近播放", dpDrama.title)
            DramaApiDetailActivity.start(requireActivity(), dpDrama)
        })
    }

    override fun onResume() {
        super.onResume()
        // shouldInitImmersion returns false, so the fragment sets dark status-bar text itself on
        // every resume.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }


    private fun showRecommend(list: List<DPDrama>) {
        // An empty result hides both the section header and the strip, rather than showing an
        // empty row.
        if (list.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_recommend).hide()
            requireView().findViewById<RecyclerView>(R.id.rv_recommend_drama).hide()
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_recommend).show()
            requireView().findViewById<RecyclerView>(R.id.rv_recommend_drama).show()
            mHistoryListAdapter.setNewInstance(list as MutableList<DPDrama>)
        }
    }

    private fun onRefreshState(state: BaseViewModel.RefreshState?) {
        // A null state, or any state not listed here, leaves the refresh layout as it is.
        when (state) {
            BaseViewModel.RefreshState.REFRESH_SUCCESS -> {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            }
            BaseViewModel.RefreshState.REFRESH_FAILED -> {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    .finishRefresh(false)
            }
            BaseViewModel.RefreshState.LOAD_MORE_SUCCESS -> {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    .finishLoadMore()
            }
            BaseViewModel.RefreshState.LOAD_MORE_FAILED -> {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    .finishLoadMore(false)
            }
            else -> {}
        }
    }

    private fun onHistoryChanged(event: HistoryEvent) {
        // Only the history list is reloaded, from page 1; the strip and the banner keep their
        // current content.
        mAdapter.resetPageCount()
        getHistory()
    }
}
