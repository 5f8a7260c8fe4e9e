/*
 * Shows one home tab as a pull-to-refresh, paged drama list. Its header is the full header (banner
 * carousel, two-column icon grid and hot-drama list) when position is 0, or a banner-ad header for
 * any other position. Each refresh clears the list, resets the adapter's page count, loads the
 * header ad, swaps in the header and requests a page of 10; load-more requests the page the
 * adapter reports at that moment. Results come back through the view model's LiveData:
 * recommendData fills the header sections, dramaListData replaces or appends items, and
 * refreshState ends the refresh or load-more animation. The first refresh starts on its own once
 * the fragment is resumed.
 */
package app.drama.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.auth.model.CommonService
import app.auth.model.DramaInfoBean
import app.config.manager.AccountManager
import app.main.base.BaseTrackedFragment
import app.drama.detail.ad.DramaViewModel
import app.drama.home.adapter.BannerAdapter
import app.drama.home.adapter.DramaAdapter
import app.drama.home.adapter.FeedAdAdapter
import app.drama.home.adapter.ServiceAdapter
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import com.bytedance.sdk.dp.DPDrama
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhpan.bannerview.BannerViewPager
import common.base.BaseViewModel
import app.debug.DebugConfigurator
import ui.ext.view.BannerUtils
import base.ktx.view.hide
import base.ktx.view.show
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import ui.bottombar.SpacingItemDecoration

class HomeItemFragment : BaseTrackedFragment() {
    private var commonService: CommonService? = null
    private var position:Int = 0
    companion object {
        /**
         * The "type" and "position" keys written here are the ones initView reads back, so this is
         * the way to build the fragment.
         */
        fun newInstance(commonService: CommonService, position:Int): HomeItemFragment {
            val bundle = Bundle()
            val fragment = HomeItemFragment()
            bundle.putSerializable("type", commonService);
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so each tab instance has its own view model and its own LiveData
     * streams.
     */
    private val viewModel: DramaViewModel by viewModels()

    /**
     * Lazy, so a header is built only when first used; initBanners always touches headerView, so
     * only bannerHeaderView can stay unbuilt.
     */
    private val headerView: View by lazy { DramaHeaderViewProvider(this)()!! }
    private val bannerHeaderView: View by lazy { BannerHeaderViewProvider(this)() }

    /**
     * Each provider is handed to lazy as the initializer, so it receives this fragment and runs
     * once, on first access.
     */
    private val recommendDramaAdapter: FeedAdAdapter by lazy(FeedAdAdapterProvider(this))
    private val dramaListAdapter: DramaAdapter by lazy(DramaAdapterProvider(this))
    private val recommendAdapter: ServiceAdapter by lazy { ServiceAdapter() }

    override fun getLayoutId(): Int = R.layout.fragment_home_item

    private fun initBanners() {
        // Configures the carousel inside the full header; every setter runs before create() at the
        // end of this method.
        val banner = headerView.findViewById<BannerViewPager<DramaInfoBean>>(R.id.banner_home)
        banner.setAutoPlay(true)
        val bannerAdapter = BannerAdapter()
        banner.setAdapter(bannerAdapter)
        // Auto-play advances one page every 10000 ms, that is every 10 seconds.
        banner.setInterval(10000)
        banner.setLifecycleRegistry(lifecycle)
        banner.setIndicatorView(BannerUtils.createIndicator(banner, 2))
        banner.setIndicatorStyle(4)
        banner.setIndicatorSliderColor(Color.parseColor("#ffffff"), Color.parseColor("#FFA222"))
        banner.setIndicatorSliderGap(4)
        // The position is the banner's data index, so the clicked item is looked up from the
        // banner's own data list. A detached fragment skips both tracking and navigation.
        banner.setOnPageClickListener(BannerViewPager.OnPageClickListener { _, position ->
            val item = banner.getData()[position] as DramaInfoBean
            if(activity != null){
                trackElementClick("banner",item.titleValue)
                DramaApiDetailActivity.start(requireActivity(), DPDrama(), item)
            }
        })
        banner.registerOnPageChangeCallback(
            BannerPageListener(bannerAdapter)
        )
        // Must come last so the carousel is built with the adapter, indicator, listeners and
        // lifecycle set above.
        banner.create()
    }

    /**
     * Loads the home banner ad into the full header's ad slot. The width is the screen width in dp
     * minus 30; for example, 1080 px at density 3 gives 360 dp and a width of 330.
     */
    private fun loadBanner() {
        AdManager
            .loadBannerExpress(
                requireActivity(), "${AccountManager.getUserId()}",
                getString(R.string.ad_home_banner),
                headerView.findViewById<FrameLayout>(R.id.fl_ad),
                SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) - 30
            )
    }

    /**
     * Same ad request and width rule as loadBanner, but the ad goes into the banner-ad header; the
     * first call is what builds that header.
     */
    private fun loadBannerHeader() {
        AdManager
            .loadBannerExpress(
                requireActivity(), "${AccountManager.getUserId()}",
                getString(R.string.ad_home_banner),
                bannerHeaderView.findViewById<FrameLayout>(R.id.fl_banner),
                SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) - 30
            )
    }

    override fun initView() {
        initBanners()

        // Assumes the arguments set by newInstance: without a "type" entry this cast throws.
        commonService = arguments?.getSerializable("type") as CommonService
        position = arguments?.getInt("position", 0) ?: 0

        // Two lists live in the lazily built header (the vertical hot-drama list and the
        // two-column grid below). The main drama list is on the fragment's own layout.
        headerView.findViewById<RecyclerView>(R.id.rv_recommend_drama).layoutManager =
            LinearLayoutManager(requireContext())
        headerView.findViewById<RecyclerView>(R.id.rv_recommend_drama).adapter =
            recommendDramaAdapter

        requireView().findViewById<RecyclerView>(R.id.rv_home_drama).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_home_drama).adapter =
            dramaListAdapter

        headerView.findViewById<RecyclerView>(R.id.rv_recommend).layoutManager =
            GridLayoutManager(requireContext(), 2)
        headerView.findViewById<RecyclerView>(R.id.rv_recommend)
            .addItemDecoration(SpacingItemDecoration(2, 30, false))
        headerView.findViewById<RecyclerView>(R.id.rv_recommend).adapter = recommendAdapter
        // autoRefresh makes the layout fire the refresh listener from setListener, so the first
        // load takes the same path as a manual pull. Waiting until resumed keeps it from starting
        // before the view is on screen.
        lifecycleScope.launchWhenResumed {
            requireView().findViewById<SmartRefreshLayout>(R.id.smart).autoRefresh()
        }
    }

    override fun getPageName(): String = "首页"

    override fun shouldInitImmersion(): Boolean = false

    override fun bindData() {
        // Every header section is hidden while its list is empty; otherwise it is shown and given
        // the new data. The banner gets refreshData, and the two adapters get replacement lists.
        viewModel.recommendData.observe(this) {
            if (it.banners.isEmpty()) {
                headerView.findViewById<BannerViewPager<DramaInfoBean>>(R.id.banner_home).hide()
            } else {
                headerView.findViewById<BannerViewPager<DramaInfoBean>>(R.id.banner_home).show()
                headerView.findViewById<BannerViewPager<DramaInfoBean>>(R.id.banner_home).refreshData(it.banners)
            }
            if (it.icons.isEmpty()) {
                headerView.findViewById<RecyclerView>(R.id.rv_recommend).hide()
            } else {
                headerView.findViewById<RecyclerView>(R.id.rv_recommend).show()
                recommendAdapter.setNewInstance(it.icons)
            }
            if (it.hotDramas.isEmpty()) {
                headerView.findViewById<RecyclerView>(R.id.rv_recommend_drama).hide()
            } else {
                headerView.findViewById<RecyclerView>(R.id.rv_recommend_drama).show()
                recommendDramaAdapter.setNewInstance(it.hotDramas)
            }
        }

        viewModel.dramaListData.observe(this) {
            // A page that arrives while pageCount is 1 replaces the contents; any page at another
            // count is appended to what is already there.
            if (dramaListAdapter.pageCount == 1) {
                dramaListAdapter.setNewInstance(it as MutableList<DPDrama>)
            } else {
                dramaListAdapter.addData(it as MutableList<DPDrama>)
            }
            // An empty list turns load-more off. Nothing in this fragment turns it back on, so it
            // stays off for the rest of the view.
            if (dramaListAdapter.itemCount == 0) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smart).setEnableLoadMore(false)
                requireView().findViewById<RecyclerView>(R.id.rv_home_drama).hide()
            } else {
                requireView().findViewById<RecyclerView>(R.id.rv_home_drama).show()
            }
        }

        viewModel.refreshState.observe(this) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smart).run {
                // Passing false marks the refresh or load-more as failed; any other state leaves
                // the layout's animation as it is.
                when (it) {
                    BaseViewModel.RefreshState.REFRESH_SUCCESS -> finishRefresh()
                    BaseViewModel.RefreshState.REFRESH_FAILED -> finishRefresh(false)
                    BaseViewModel.RefreshState.LOAD_MORE_SUCCESS -> finishLoadMore()
                    BaseViewModel.RefreshState.LOAD_MORE_FAILED -> finishLoadMore(false)
                    else -> Unit
                }
            }
        }
    }

    override fun setListener() {
        super.setListener()

        // The order matters: the data is cleared and the page count reset before the request below
        // reads pageCount, so the refresh asks for the starting page.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshListener(OnRefreshListener {
            dramaListAdapter.clearData()
            dramaListAdapter.resetPageCount()
            // Here position is the tab index from the arguments. Only tab 0 fetches
            // recommendations and uses the full header; other tabs get the banner-ad header.
            if (position == 0){
                loadBanner()
                viewModel.fetchRecommendDrama()
                dramaListAdapter.setHeaderView(headerView)
            }else{
                loadBannerHeader()
                dramaListAdapter.setHeaderView(bannerHeaderView)
            }
            // Asks for 10 items of this tab's service type, or an empty type when commonService is
            // null; the last argument is always empty here.
            viewModel.loadDramaList(dramaListAdapter.pageCount, 10, commonService?.type ?: "","")
        })

        // Inside this lambda, position is the clicked grid index and shadows the fragment's tab
        // position.
        recommendAdapter.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
            trackElementClick((adapter.data[position] as CommonService).title)
            DebugConfigurator.openUrl(requireContext(), (adapter.data[position] as CommonService).target)
        })

        // Asks for whatever page the adapter reports at that moment, with the same size and type
        // as a refresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart).setOnLoadMoreListener(OnLoadMoreListener {
            viewModel.loadDramaList(dramaListAdapter.pageCount, 10, commonService?.type ?: "","")
        })

        // Opens the detail screen with the clicked drama. The index here is again the lambda
        // parameter, not the tab position.
        dramaListAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as DPDrama
            trackElementClick("列表流", item.title)
            DramaApiDetailActivity.start(requireActivity(), item)
        })
    }

    override fun onResume() {
        super.onResume()
        // Because shouldInitImmersion returns false, the status bar is set up here on every
        // resume, with dark font.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
