/*
 * Shows a three-column grid of VIP dramas with feed ads mixed in, plus a membership banner that is
 * shown while AccountManager.isVerified is false and hidden otherwise. A pull to refresh shows the
 * loading page, clears the adapter and asks DramaViewModel for the list. The dramaListData
 * observer then waits for fetchAds, merges the ads into the list and submits it. The refreshState
 * observer closes the refresh header. VIP info is requested from AppConfigManager through
 * VipInfoObserver, and countdownNewPeople runs a per-second countdown at most once per view.
 */
package app.drama.viptab

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.auth.model.DramaBean
import app.config.manager.AccountManager
import app.config.manager.AppConfigManager
import app.drama.adapter.DramaList3Adapter
import app.drama.detail.ad.DramaViewModel
import app.drama.loadsir.EmptyCallback
import app.drama.loadsir.LoadingCallback
import app.event.UserEvent
import app.main.base.BaseTrackedFragment
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import common.base.BaseViewModel
import base.common.util.TimeFormatter
import common.util.ext.gone
import common.util.ext.visible
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class VipTabFragment : BaseTrackedFragment() {


    /**
     * The view model uses the fragment's own viewModelStore, so it lives as long as this fragment
     * rather than the activity.
     */
    private val mViewModelDelegate = createViewModelLazy(DramaViewModel::class,
        { viewModelStore })

    //推荐剧名
    private val mDramaListAdapterDelegate = lazy { DramaList3Adapter() }

    /**
     * The adapter is built on first access; the refresh handler clears it and reads its pageCount
     * for each request.
     */
    private val mDramaListAdapter: DramaList3Adapter
        get() = mDramaListAdapterDelegate.value

    private val mViewModel: DramaViewModel
        get() = mViewModelDelegate.value

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip_tab
    }

    override fun getPageName(): String {
        return "Vip专属"
    }

    override fun shouldInitImmersion(): Boolean {
        return false
    }

    override fun initView() {
        // The loading, empty and success states swap out the recycler view registered here; the
        // refresh handler and the list observer both use this service.
        setLoadService(LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.rv_recommend_drama)))
        requireView().findViewById<RecyclerView>(R.id.rv_recommend_drama).apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = mDramaListAdapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        // This runs once, on the first resume; autoRefresh also fires the refresh listener set in
        // setListener, which loads the first list.
        lifecycleScope.launchWhenResumed {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
            loadVipData()
        }
        //检查会员
        if (!AccountManager.isVerified()){
            requireView().findViewById<ConstraintLayout>(R.id.cons_vip).visible()
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.cons_vip).gone()
        }
    }

    override fun bindData() {
        mViewModel.dramaListData.observe(this) { dramas ->
            lifecycleScope.launch {
                // The drama list is not shown until the ad load callback returns, so a slow ad
                // load delays the whole grid.
                val ttFeedAd = fetchAds()
                val dramaList: MutableList<DramaBean> = mutableListOf()
                dramas.forEach {
                    dramaList.add(DramaBean(it))
                }
                // Success is shown before the list is submitted, and the empty check below may
                // replace it.
                getLoadService().showSuccess()
                ttFeedAd.forEachIndexed { index, ad ->
                    val adBean = DramaBean(nativeAd = ad, itemType = DramaList3Adapter.TYPE_AD)
                    // Each ad goes ten slots after the previous one, starting halfway through the
                    // dramas. With 20 dramas and 2 ads they land at positions 10 and 20 of the
                    // final list. A position past the end of a short list appends the ad.
                    dramaList.add(minOf(dramas.size / 2 + 10 * index, dramaList.size), adBean)
                }
                mDramaListAdapter.setNewInstance(dramaList)
                // The empty page appears only when there are no dramas and no ads; with 0 dramas
                // and 1 ad, the ad is inserted at min(0, 0) = 0 and the grid shows that ad alone.
                if (mDramaListAdapter.itemCount == 0) {
                    getLoadService().showCallback(EmptyCallback::class.java)
                }
            }
        }
        // A failed refresh passes false, so the header closes with its failure state instead of
        // success.
        mViewModel.refreshState.observe(this) {
            when (it) {
                //推荐刷新
                BaseViewModel.RefreshState.REFRESH_SUCCESS -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                //推荐刷新
                BaseViewModel.RefreshState.REFRESH_FAILED -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
                BaseViewModel.RefreshState.LOAD_MORE_SUCCESS -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                BaseViewModel.RefreshState.LOAD_MORE_FAILED -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
                else -> {}
            }
        }

    }

    override fun setListener() {
        super.setListener()
        // Each pull discards the current rows before the request, so the new list fully replaces
        // the old one when it arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            getLoadService().showCallback(LoadingCallback::class.java)
            mDramaListAdapter.clearData()
            mViewModel.loadDramaList(mDramaListAdapter.pageCount, 50, "","vip_dramas")
        }
        mDramaListAdapter.setOnItemClickListener { adapter, _, position ->
            val drama = (adapter.data[position] as DramaBean).drama
            // Rows without a drama do nothing on click; otherwise the click is tracked under the
            // drama title and its detail screen opens.
            if (drama != null) {
                trackElementClick("好剧推荐", drama.title)
                DramaApiDetailActivity.start(requireActivity(), drama)
            }
        }
        // 收到用户事件后重新检查会员
        LiveEventBus.get(UserEvent::class.java).observe(this) {
            //检查会员
            if (!AccountManager.isVerified()){
                requireView().findViewById<ConstraintLayout>(R.id.cons_vip).visible()
            }else{
                requireView().findViewById<ConstraintLayout>(R.id.cons_vip).gone()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The status bar font is set to dark on every resume, because leaving and returning to the
        // tab may have changed it.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    /**
     * Guards against a second countdown loop on the same view; onDestroyView clears it.
     */
    private var countdownStarted = false

    /**
     * 新人倒计时，每秒刷新时、分、秒
     */
    internal fun countdownNewPeople(time: Int) {
        if (countdownStarted) {
            return
        }
        countdownStarted = true
        // Tied to the view, so the loop ends with it; a new view starts its own countdown.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            delay(1000)
            var newPeopleTime = time
            // With time = 3 the screen shows 2, 1 and 0 at one, two and three seconds; at four
            // seconds the value drops to -1 and the loop ends.
            do {
                newPeopleTime--
                if (newPeopleTime < 0) {
                    break
                }
                // Each part is padded to two digits, so 5 shows as "05".
                requireView().findViewById<ShapeTextView>(R.id.tv_new_people_hours).setText(String.format("%02d", TimeFormatter.hours(newPeopleTime)))
                requireView().findViewById<ShapeTextView>(R.id.tv_new_people_minutes).setText(String.format("%02d", TimeFormatter.minutes(newPeopleTime)))
                requireView().findViewById<ShapeTextView>(R.id.tv_new_people_second).setText(String.format("%02d", TimeFormatter.seconds(newPeopleTime)))

                delay(1000)
            } while (true)
        }
    }
    /**
     * 拉取信息流广告
     */
    private suspend fun fetchAds(): List<TTFeedAd> = suspendCoroutine { continuation ->
        activity?.let { activity ->
            val userId = AccountManager.getUserId().toString()
            val adId = getString(R.string.ad_feed_vip)
            // The ad width matches one grid column: on a 1080 px screen at density 3, 1000 px
            // becomes about 333 dp, and integer division by 3 gives 111 dp.
            AdManager.loadFeed(activity, userId, adId, SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat() - 80) / 3, 0) {
                // The coroutine resumes with whatever list the loader hands back, and the observer
                // merges that list into the grid.
                continuation.resume(it)
            }
        }
    }

    private fun loadVipData(){
        // The observer holds this fragment, which lets the VIP info result reach it.
        AppConfigManager.withVipInfo(VipInfoObserver(this))
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so that the next view can start its own countdown.
        countdownStarted = false
    }
}
