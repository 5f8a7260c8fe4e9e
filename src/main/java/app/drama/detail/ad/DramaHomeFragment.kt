/*
 * Runs the home screen: a wallet header, a grid of recently watched dramas, and a paged grid of
 * recommended dramas, plus floating buttons that open the lottery, level-up speed-up, level and
 * withdrawal dialogs. initView sets up both lists and registers LoadSir on the recommendation
 * list, then starts an auto-refresh job once the fragment is resumed. setListener connects
 * pull-to-refresh, load-more, clicks and three LiveEventBus events. List loading is handed to job
 * and callback classes that get this fragment. They reach back through the internal adapters,
 * dialogs and loadFeedAds.
 */
package app.drama.detail.ad

import android.widget.TextView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import app.ads.AdManager
import app.auth.model.DramaBean
import app.auth.model.WalletBean
import app.config.manager.AccountManager
import app.config.manager.WithdrawalsConfigManager
import app.main.base.BaseTrackedFragment
import app.drama.adapter.DramaListAdapter
import app.drama.adapter.WatchHistoryAdapter
import app.drama.dialog.LevelDialog
import app.drama.dialog.LevelUpHastenDialog
import app.drama.dialog.LotteryDialog
import app.drama.dialog.WithdrawalsDialog
import app.event.RewardClaimedEvent
import app.event.RefreshEvent
import app.event.HistoryEvent

import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import cn.talveto.up.good.drama.ui.drama.DramaRecodeActivity

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.jeremyliao.liveeventbus.LiveEventBus

import common.util.ext.gone
import common.ext.image.loadImage
import common.util.ext.visible
import app.debug.DebugConfigurator

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ktx.statusBarHeight
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.api.RefreshLayout

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

class DramaHomeFragment : BaseTrackedFragment() {
    var sharedDramaId: Long = 0

    internal val watchHistoryAdapter by lazy {
        WatchHistoryAdapter()
    }
    private val recommendAdapter by lazy {
        DramaListAdapter()
    }
    /**
     * Internal read-only alias for the private recommendAdapter. Both names refer to the same
     * lazily built instance.
     */
    internal val dramaAdapter get() = recommendAdapter

    /**
     * The dialogs are lazy, so each is built the first time it is used, when the fragment is
     * attached. The cast throws if the host activity is not an AppCompatActivity.
     */
    private val withdrawDialog by lazy {
        WithdrawalsDialog(requireActivity() as AppCompatActivity)
    }
    internal val lotteryDialog by lazy {
        LotteryDialog(requireActivity() as AppCompatActivity)
    }
    internal val hastenDialog by lazy {
        LevelUpHastenDialog(requireContext())
    }
    private val levelDialog by lazy {
        LevelDialog(requireContext())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_drama
    }

    override fun getPageName(): String {
        return "首页短剧"
    }

    /**
     * 初始化界面
     */
    override fun initView() {
        // Hands the refresh layout and the status bar height to the base-class helper. Status bar
        // styling is done by this fragment in onResume, not by the base class.
        bindRefreshLayout(requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout), statusBarHeight)

        // Three columns, so the history entries fill a single row.
        requireView().findViewById<RecyclerView>(R.id.rv_watch_history).layoutManager = GridLayoutManager(requireContext(), 3)
        requireView().findViewById<RecyclerView>(R.id.rv_watch_history).adapter = watchHistoryAdapter
        // LoadSir wraps the recommendation RecyclerView, so loading and empty states can cover it.
        // The LoadService is stored through setLoadService.
        setLoadService(
            LoadSir.getDefault()
                .register(requireView().findViewById<RecyclerView>(R.id.rv_recommend_drama))
        )
        requireView().findViewById<RecyclerView>(R.id.rv_recommend_drama).layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rv_recommend_drama).adapter = recommendAdapter

        // launchWhenResumed suspends the block whenever the fragment is not resumed. The job gets
        // the fragment itself.
        lifecycleScope.launchWhenResumed { AutoRefreshJob(this@DramaHomeFragment).run() }
    }

    override fun bindData() {

    }

    override fun setListener() {
        super.setListener()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(com.scwang.smart.refresh.layout.listener.OnRefreshListener { onRefresh(it) })
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(com.scwang.smart.refresh.layout.listener.OnLoadMoreListener { onLoadMore(it) })

        requireView().findViewById<View>(R.id.ll_lottery).setOnClickListener(this::onRedPacketClick)
        requireView().findViewById<View>(R.id.ll_hasten).setOnClickListener(this::onHastenClick)
        requireView().findViewById<View>(R.id.ll_level).setOnClickListener(::onLevelClick)

        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            onDramaItemClick(adapter, view, position)
        }

        watchHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            onRecordItemClick(adapter, view, position)
        }

        // Observers are bound to this fragment's lifecycle. A RefreshEvent re-reads the wallet
        // header, and a HistoryEvent reloads the history row.
        LiveEventBus.get(RewardClaimedEvent::class.java).observe(this) { event ->
            onEventReceived(event)
        }

        LiveEventBus.get(RefreshEvent::class.java).observe(this) {
            onUserInfoEvent(it)
        }

        LiveEventBus.get(HistoryEvent::class.java).observe(this) {
            onHistoryEvent(it)
        }
    }

    override fun shouldInitImmersion(): Boolean {
        return false
    }

    /**
     * shouldInitImmersion returns false, so this fragment applies dark status bar text itself on
     * every resume, before the base class's onResume.
     */
    override fun onResume() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        super.onResume()
    }

    private fun onEventReceived(rewardClaimedEvent: RewardClaimedEvent?) {

    }

    /**
     * 下拉刷新，重新加载个人收益信息，首页数据
     */
    private fun onRefresh(it: RefreshLayout) {
        //下拉刷新会重置recommendAdapter
        recommendAdapter.clearData()

        // The recommendation list was cleared above, so loadRecommend starts from an empty list
        // and does not append to old items. The earnings are fetched anew; their RefreshEvent
        // fills the header again.
        WithdrawalsConfigManager.refreshWithdrawalsInfo()
        refreshUserInfo()
        loadWatchHistory()
        loadRecommend()

        // Queued with launchWhenResumed, so the shared-drama job runs only while the fragment is
        // resumed.
        loadSharedDrama()
    }

    /**
     * 上拉加载，加载下一页
     */
    private fun onLoadMore(it: RefreshLayout) {
        //只有推荐才有分页功能
        loadRecommend()
    }

    /**
     * 悬浮按钮-升级加速
     */
    private fun onHastenClick(view: View) {
        trackElementClick("悬浮按钮", "升级加速悬浮")
        hastenDialog.show()
    }

    private fun onLevelClick(view: View) {
        trackElementClick("top栏", "等级")
        levelDialog.show()
    }

    /**
     * 悬浮按钮-红包提现
     */
    private fun onRedPacketClick(view: View) {
        trackElementClick("悬浮按钮", "现金红包悬浮")
        // The lottery dialog opens only when the config arrives non-null. A null config does
        // nothing.
        WithdrawalsConfigManager.instance.loadBoxConfig {
            if (it != null) {
                lotteryDialog.setData(it).show()
            }
        }
    }

    /**
     * 用户信息刷新事件
     */
    private fun onUserInfoEvent(event: RefreshEvent) {
        refreshUserInfo()
    }

    private fun onHistoryEvent(event: HistoryEvent) {
        loadWatchHistory()
    }

    /**
     * 刷新用户信息
     */
    private fun refreshUserInfo() {
        // Reads the cached balance. When it is null the header is left unchanged, but the float
        // dialog info is still requested below.
        WithdrawalsConfigManager.instance.balance?.let { balance ->
            if (balance.notice.isEmpty()) {
                requireView().findViewById<View>(R.id.cons_notify).gone()
            } else {
                requireView().findViewById<View>(R.id.cons_notify).visible()
                requireView().findViewById<TextView>(R.id.tv_notify).text = balance.notice
            }
            // The money value is shown with a yuan suffix, for example 1.5 becomes "1.5元".
            requireView().findViewById<TextView>(R.id.tv_gold).text = "${balance.money}元"
            // A non-empty level chooses the in-app withdrawal dialog. An empty level hides the
            // level badge and makes the withdrawal button open balance.withdrawalLink instead.
            if (balance.level.isNotEmpty()) {
                requireView().findViewById<View>(R.id.ll_level).visible()
                requireView().findViewById<TextView>(R.id.tv_lev).text = balance.level
                // A level of "3" appears in the dialog as "Lv.3".
                levelDialog.setLevel("Lv.${balance.level}")
                    .setExperience(balance.needExp)
                requireView().findViewById<View>(R.id.ll_withdrawals).setOnClickListener(this::onWithdrawClick)
            } else {
                requireView().findViewById<View>(R.id.ll_level).gone()
                requireView().findViewById<View>(R.id.ll_withdrawals).setOnClickListener { view ->
                    onWithdrawNowClick(balance, view)
                }
            }

            requireView().findViewById<ImageView>(R.id.iv_head_image).loadImage(balance.headImg)
            // The VIP badge is only ever made visible here. Once shown, it stays until the view is
            // recreated.
            if (balance.isVip) {
                requireView().findViewById<View>(R.id.iv_svip).visible()
            }
            // Stores the balance's from value as the application-wide adType.
            DramaApplication.instance.adType = balance.from
        }

        // The listener gets this fragment so the result can update it.
        WithdrawalsConfigManager.instance.loadFloatDialogInfo(TaskInfoListener(this))
    }

    /**
     * 加载推荐列表
     */
    private fun loadRecommend() {
        // Each call launches a new DramaFetchJob in the fragment's lifecycleScope. Both
        // pull-to-refresh and load-more come through here.
        lifecycleScope.launch { DramaFetchJob(this@DramaHomeFragment).run() }
    }

    /**
     * 观看历史，最近播放
     */
    private fun loadWatchHistory() {
        // The history row is cleared first. When DPSdk has not started, no request is made and the
        // row stays empty.
        watchHistoryAdapter.clearData()
        if (DPSdk.isStartSuccess()) {
            // The result goes to HistoryDramaCallback, which gets this fragment.
            DPSdk.factory().getDramaHistory(1, 3, HistoryDramaCallback(this))
        }
    }

    /**
     * 加载信息流广告
     */
    internal suspend fun loadFeedAds(): List<TTFeedAd> =
        suspendCoroutine { cont ->
            activity?.let {
                // Ad width is half of the screen width minus 60 px, in dp. For example, a 1080 px
                // screen at density 3 gives 1020 px, which is 340 dp, which gives 170. The
                // coroutine resumes with whatever list the ad callback returns.
                AdManager.loadFeed(
                    it,
                    AccountManager.getUserId().toString()
                    ,
                    getString(R.string.ad_feed_home),
                    SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat() - 60) / 2,
                    0
                ) { ads ->
                    cont.resume(ads)
                }
            }
        }

    /**
     * 推荐短剧点击
     */
    private fun onDramaItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items whose drama is null are ignored on click.
        val data = adapter.data[position] as DramaBean
        data.drama?.run {
            DramaApiDetailActivity.start(requireActivity(), this)
        }
    }

    /**
     * 最近播放点击
     */
    private fun onRecordItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions 0 and 1 open that drama. Position 2 and above open the full record screen.
        if (position < 2) {
            val drama = adapter.data[position] as DPDrama
            trackElementClick("最近播放", drama.title)
            DramaApiDetailActivity.start(requireActivity(), drama)
        } else {
            trackElementClick("最近播放", "更多记录")

            activity?.let {
                val intent = Intent(it, DramaRecodeActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * 点击提现
     */
    private fun onWithdrawClick(view: View?) {
        trackElementClick("top栏", "立即提现")
        withdrawDialog.show()
    }

    private fun onWithdrawNowClick(it: WalletBean, view: View) {
        trackElementClick("top栏", "立即提现")
        // Opens the wallet's withdrawal link through DebugConfigurator.
        DebugConfigurator.openUrl(requireContext(), it.withdrawalLink)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadSharedDrama() {
        lifecycleScope.launchWhenResumed { SharedDramaFetchJob(this@DramaHomeFragment).run() }
    }
}
