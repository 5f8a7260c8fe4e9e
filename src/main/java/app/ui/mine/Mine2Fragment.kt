/*
 * Shows the mine tab: a header with the cached user's nickname and avatar, and a three-column grid
 * of service icons. A refresh can be pulled by the user or started by autoRefresh after a login,
 * logout or user event. Each one redraws the header from AccountManager and asks MineViewModel for
 * the page config. The config observer fills the grid and saves any returned user info, and the
 * refreshState observer closes the refresh indicator. The view must exist before initView and
 * bindData run, because the steps look up widgets through requireView.
 */
package app.ui.mine

import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.config.manager.AccountManager
import app.event.LoginUserEvent
import app.event.LogoutEvent
import app.event.UserEvent
import app.debug.DebugConfigurator
import app.auth.model.CommonService
import app.auth.model.MinePageConfig
import app.ui.BaseAppFragment
import app.ui.mine.adapter.MineServiceAdapter
import cn.briletia.gumpert.common.shape.layout.ShapeRecyclerView
import cn.talveto.up.good.drama.R
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import common.base.BaseViewModel.RefreshState
import common.ext.ViewUtils
import app.main.util.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class Mine2Fragment : BaseAppFragment() {

    /**
     * The ViewModel lives in this fragment's own store: MineFragmentProvider(this) returns the
     * fragment itself.
     */
    private val mMineViewModel: MineViewModel by viewModels(
        ownerProducer = MineFragmentProvider(this)
    )

    /**
     * Built on first use; initService and setListener both touch it.
     */
    private val mServiceAdapter: MineServiceAdapter by lazy(ServiceAdapterInitializer)
    private var isShow :Boolean = false;

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_2
    }

    override fun getPageName(): String {
        return "我的"
    }



    override fun initView() {

        // Drawn from the cache before any refresh, so the header shows the stored user straight
        // away.
        switchAccountState();
        // 初始化刷新控件
        initRefreshLayout()
        // 初始化服务
        initService()

    }
    private fun initEventListener() {
        // Each event calls autoRefresh, which runs the refresh listener set in initRefreshLayout,
        // so the header and config reload. This fragment is the observer owner.
        LiveEventBus.get(LoginUserEvent::class.java).observe(this) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh();
        }
        LiveEventBus.get(LogoutEvent::class.java).observe(this) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh();
        }
        LiveEventBus.get(UserEvent::class.java).observe(this) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh();
        }
    }
    private fun initRefreshLayout() {
        // 设置刷新监听
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // The header is redrawn first, from whatever user is cached at that moment. User info
            // from the new config is only saved, not drawn, until the next call.
            switchAccountState()
            mMineViewModel.refreshMinePageData()
        }
        // Load more is switched off, so this page only ever refreshes.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
    }

    private fun initService() {
        // Three columns: seven icons, for example, lay out as rows of 3, 3 and 1.
        requireView().findViewById<ShapeRecyclerView>(R.id.rv_mine_service).layoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<ShapeRecyclerView>(R.id.rv_mine_service).adapter = mServiceAdapter
    }

    override fun bindData() {
        mMineViewModel.minePageConfig.observe(this) {
            fillMinePageConfigData(it)
        }

        mMineViewModel.refreshState.observe(this) {
            // 控制刷新与加载更多
            when (it) {
                // Each state closes the matching indicator. REFRESHING and any other value fall to
                // the empty branch.
                RefreshState.REFRESH_FAILED -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
                RefreshState.REFRESH_SUCCESS -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(true)
                RefreshState.LOAD_MORE_FAILED -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
                RefreshState.LOAD_MORE_SUCCESS -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(true)
                RefreshState.NO_MORE_DATA -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setNoMoreData(true)
                else -> { }
            }
        }
        // launchWhenResumed holds back the event observers and bindDataCoroutine until the
        // fragment is resumed.
        lifecycleScope.launchWhenResumed { initEventListener(); bindDataCoroutine() }
    }

    override fun setListener() {
        super.setListener()
        // Items are cast to CommonService, so the adapter must hold only those. The clicked item's
        // target goes to DebugConfigurator.openUrl.
        mServiceAdapter.setOnItemClickListener { adapter, _, position ->
            DebugConfigurator.openUrl(requireContext(), (adapter.data[position] as CommonService).target)
        }

    }

    override fun getStatusBarColor(): Int = R.color.color_common_page_background
    override fun shouldInitImmersion(): Boolean = false

    override fun onResume() {
        //第一个true表示状态栏字色为黑色，false表示状态栏字色为白色。
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        super.onResume()
        if(!isShow){
            isShow = true
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun fillMinePageConfigData(minePageConfig: MinePageConfig) {
        // 个人中心服务模块
        if (minePageConfig.icons.isNullOrEmpty()) {
            ViewUtils.hide(requireView().findViewById<ShapeRecyclerView>(R.id.rv_mine_service))
        } else {
            ViewUtils.show(requireView().findViewById<ShapeRecyclerView>(R.id.rv_mine_service))
            mServiceAdapter.setNewData(minePageConfig.icons)
        }

        // 用户信息：当userInfo为空的时候，不更新缓存的个人信息
        minePageConfig.userInfo?.let {
            AccountManager.updateUserInfo(it)
        }
    }
    /** Redraws the header from the cached user. */
    internal fun reloadData() = switchAccountState()

    /**
     * Reads only the cache, with no request. A null user sets a null nickname, which the TextView
     * shows as empty text.
     */
    private fun switchAccountState() {

        // 获取用户信息
        val user = AccountManager.getCachedUser()
        // 用户昵称
        requireView().findViewById<TextView>(R.id.tv_user_name).text = user?.nickname
        // 用户头像
        ImageLoader.load(requireView().findViewById<CircleImageView>(R.id.iv_head_image),user?.headImg)

    }
}
