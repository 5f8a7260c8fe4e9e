/*
 * Shows one news channel as a paged list with pull-to-refresh and load-more. A refresh resets the
 * adapter's page first, and both gestures call HomeItemViewModel.loadNews with the channel and the
 * adapter's current page. Results come back through the channel's LiveData: they replace the list
 * when the page is 1 and are appended otherwise. refreshState then finishes the matching refresh
 * or load-more indicator. The first refresh starts automatically once the fragment is resumed.
 */
package app.ui.news

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.base.BaseViewModel
import app.ui.BaseAppFragment
import app.ui.news.adapter.HomeItemAdapter
import app.ui.news.model.ArticleList
import app.ui.news.model.NewsChannel
import app.ui.news.viewmodel.HomeItemViewModel
import cn.talveto.up.good.drama.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class NewsItemFragment : BaseAppFragment() {

    private val adapter: HomeItemAdapter by lazy { HomeItemAdapter() }
    private val viewModel: HomeItemViewModel by viewModels()

    /** The channel passed as "bean"; the news tab, started without one, lists channel 301. */
    private val channelId: Int by lazy { (arguments?.getSerializable("bean") as? NewsChannel)?.id ?: 301 }

    companion object {
        fun newInstance(bean: NewsChannel): NewsItemFragment {
            // Stores the channel under "bean", the key that channelId reads back.
            val bundle = Bundle().apply { putSerializable("bean", bean) }
            val fragment = NewsItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_news_item

    override fun getPageName(): String = "新闻"

    override fun initView() {
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_home_news).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_home_news).adapter = adapter

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
            setOnLoadMoreListener(OnLoadMoreListener { onLoadMore(it) })
            setOnRefreshListener(OnRefreshListener { onRefresh(it) })
        }

        // launchWhenResumed holds this block until the lifecycle reaches RESUMED, so the first
        // autoRefresh, which fires onRefresh, runs only once the page is in front.
        lifecycleScope.launchWhenResumed {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        }
    }

    override fun bindData() {
        // Observed with the same channelId that loadData passes to loadNews.
        viewModel.newsLiveData(channelId).observe(this) { list -> renderItems(list) }
        viewModel.refreshState.observe(this) { state -> handleLoadState(state) }
    }

    override fun onResume() {
        super.onResume()
        initImmersionBar()
    }

    /**
     * Unlike onRefresh, this keeps the adapter's page as it is, so the request uses whatever page
     * the adapter holds.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        adapter.resetPage()
        loadData()
    }

    private fun loadData() {
        viewModel.loadNews(channelId, adapter.page)
    }

    private fun renderItems(articles: ArticleList) {
        // A page of 1 counts as the first page, so its results replace the list; any other page
        // appends to it.
        if (adapter.page == 1) {
            adapter.setNewData(articles.items)
        } else {
            adapter.addData(articles.items)
        }
    }

    private fun handleLoadState(state: BaseViewModel.RefreshState?) {
        when (state) {
            BaseViewModel.RefreshState.REFRESH_SUCCESS -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            // Passing false ends the refresh and marks it as failed.
            BaseViewModel.RefreshState.REFRESH_FAILED -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
            BaseViewModel.RefreshState.LOAD_MORE_SUCCESS -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
            BaseViewModel.RefreshState.LOAD_MORE_FAILED -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
            // Ends load-more and puts the footer into its no-more-data state.
            BaseViewModel.RefreshState.NO_MORE_DATA -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
            else -> {}
        }
    }

}
