/*
 * Builds the personal page: login state, member status, invite code, wallet level and balance,
 * plus the server-configured service icons, invite banner and VIP purchase entry. initView draws
 * the account section from AccountManager's cache and wires the grid and pull-to-refresh. bindData
 * observes MineViewModel's page config and refresh state, and registers event-bus listeners once
 * the fragment is resumed. A pull-to-refresh redraws the account, asks the view model to reload
 * the config, redraws the wallet from WithdrawalsConfigManager and requests a feed ad;
 * refreshState then ends the refresh animation. Every view is reached through requireView, so
 * these methods need the fragment's view to exist.
 */
package app.ui.mine

import android.content.Intent
import android.view.View
import cn.talveto.up.good.drama.ui.login.LoginActivity
import android.widget.TextView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.widget.ProgressBar
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import app.ads.AdManager
import common.base.BaseViewModel
import app.debug.DebugConfigurator
import common.util.StringUtils
import base.ktx.view.hide
import common.ext.image.loadImage
import common.util.ext.image.loadWithWidth
import base.ktx.view.show

import cn.talveto.up.good.drama.R
import app.event.LoginUserEvent
import app.event.RefreshEvent
import app.event.UserEvent
import cn.talveto.up.good.drama.event.WalletEvent
import app.helper.ApiConfig
import app.config.manager.AccountManager
import app.config.manager.WithdrawalsConfigManager
import app.auth.model.CommonService
import app.auth.model.MinePageConfig
import app.ui.BaseAppFragment
import app.ui.mine.adapter.MineServiceAdapter
import app.drama.dialog.LevelDialog
import app.drama.dialog.WithdrawalsDialog

import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ktx.statusBarHeight
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.listener.OnRefreshListener


class MineFragment : BaseAppFragment() {
    /**
     * Fragment-scoped view model: bindData observes its minePageConfig and refreshState, and each
     * pull-to-refresh calls its loadMinePageConfig.
     */
    private val mMineViewModel by viewModels<MineViewModel>()
    private val mServiceAdapter by lazy { MineServiceAdapter() }
    /**
     * Lazy, so the host activity is only read on the first withdrawal click; the cast throws if
     * the host is not an AppCompatActivity.
     */
    private val mWithdrawalsDialog by lazy { WithdrawalsDialog(requireActivity() as androidx.appcompat.app.AppCompatActivity) }
    /**
     * Lazy and shared: loadData writes the level and experience into it, and the level row click
     * shows whatever the last loadData wrote.
     */
    private val mLevelDialog by lazy { LevelDialog(requireContext()) }
    private var isShow = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun getStatusBarColor(): Int {
        return R.color.color_common_page_background
    }

    override fun shouldInitImmersion(): Boolean {
        return false
    }

    override fun getPageName(): String {
        return "我的"
    }

    override fun initView() {
        // The member header gets the status bar height here because shouldInitImmersion is false
        // and onResume configures the bar itself.
        fitStatusBar(requireView().findViewById<View>(R.id.fl_mine_sVip), statusBarHeight)
        switchAccountState()
        initRefreshLayout()
        initService()
    }


    private fun initService() {
        // Service icons are laid out three per row.
        requireView().findViewById<RecyclerView>(R.id.rv_mine_service).layoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rv_mine_service).adapter = mServiceAdapter
    }


    private fun initRefreshLayout() {
        // Order matters: the account redraws from cache right away, the config request finishes
        // later through bindData, and the wallet redraws from the cached balance.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(OnRefreshListener {
            switchAccountState()
            mMineViewModel.loadMinePageConfig()
            loadData()
            //刷新时加载信息流广告
            val activity = activity
            if (activity != null) {
                // Ad width is the screen width in dp minus 30, e.g. 1080 px at density 3 gives 360
                // dp, so 330 dp is requested.
                AdManager.loadFeed(
                    activity,
                    AccountManager.getUserId().toString(),
                    getString(R.string.ad_feed_mine),
                    SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) - 30,
                    0
                ) { FeedAdListener(this@MineFragment)(it) }
            }
        })
        // Load-more is disabled, so swiping never produces the LOAD_MORE states handled in
        // bindData.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
    }


    private fun initEventListener() {
        // Login, user and refresh events all go through autoRefresh, which runs the same refresh
        // listener as a manual pull; observers are tied to the fragment's lifecycle.
        LiveEventBus.get(LoginUserEvent::class.java).observe(this) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        }
        LiveEventBus.get(UserEvent::class.java).observe(this) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        }
        LiveEventBus.get(RefreshEvent::class.java).observe(this) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        }
        // Wallet changes only redraw the wallet section, without a network refresh.
        LiveEventBus.get(WalletEvent::class.java).observe(this) {
            loadData()
        }
    }


    /**
     * Does nothing while no balance is cached, so the previously shown values stay on screen.
     */
    internal fun loadData() {
        val balance = WithdrawalsConfigManager.balance
        if (balance != null) {
            val hasLevel = balance.level.isNotEmpty()
            if (hasLevel) {
                //进度条
                val progress = (balance.upgradeProgress.toDouble() * 100).toInt()
                requireView().findViewById<TextView>(R.id.tv_level).text = balance.level
                requireView().findViewById<TextView>(R.id.tv_level_progress).text = "${progress}%升级进度"
                requireView().findViewById<ProgressBar>(R.id.qmui_level).progress = progress
                mLevelDialog.setLevel("Lv." + balance.level).setExperience(balance.needExp)
                requireView().findViewById<View>(R.id.ll_info).show()
                // The level panel and the second withdrawal entry are shown alternately, depending
                // on whether a level exists.
                requireView().findViewById<View>(R.id.ll_withdrawals2).hide()
            } else {
                requireView().findViewById<View>(R.id.ll_info).hide()
                requireView().findViewById<View>(R.id.ll_withdrawals2).show()
                // The listener is replaced on every call, so a click opens the withdrawal link of
                // the latest balance.
                requireView().findViewById<View>(R.id.ll_withdrawals2).setOnClickListener {
                    trackElementClick("钱包", "立即提现")
                    DebugConfigurator.openUrl(requireContext(), balance.withdrawalLink)
                }
            }

            //金额
            if (balance.money.isEmpty()) {
                // An empty amount hides the second withdrawal entry even if the no-level branch
                // just showed it; the money texts then keep their old values.
                requireView().findViewById<View>(R.id.ll_withdrawals2).hide()
            } else {
                requireView().findViewById<TextView>(R.id.tv_money).text = balance.money
                requireView().findViewById<TextView>(R.id.tv_money2).text = StringUtils.formatMoney(balance.money)
            }
        }
    }


    /**
     * 切换账号状态
     */
    private fun switchAccountState() {
        //判断是否登录 没登陆显示
        if (AccountManager.isLoggedIn()) {
            //先获用户信息
            val user = AccountManager.getCachedUser()!!
            // Members see the member header instead of the plain user-info block.
            if (AccountManager.isMember()) {
                requireView().findViewById<View>(R.id.fl_mine_sVip).show()
                requireView().findViewById<View>(R.id.user_info_container).hide()
            } else {
                requireView().findViewById<View>(R.id.fl_mine_sVip).hide()
                requireView().findViewById<View>(R.id.user_info_container).show()
            }
            //昵称
            requireView().findViewById<TextView>(R.id.tv_user_name).text = user.nickname
            //头像
            requireView().findViewById<ImageView>(R.id.iv_head_image).loadImage(user.headImg)
            //邀请码
            val inviteCode = SpannableString(user.inviteCode)
            // The colour span covers the whole code, so only the code and not the prefix appended
            // below is coloured.
            inviteCode.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_FFB160)),
                0,
                user.inviteCode.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            requireView().findViewById<TextView>(R.id.tv_expiration_date).text = SpannableStringBuilder().append("邀请码：").append(inviteCode)

            requireView().findViewById<View>(R.id.ll_vip_data).show()
            requireView().findViewById<View>(R.id.btn_login).hide()
            requireView().findViewById<TextView>(R.id.tv_user_name).show()

            //根据用户类型切换不同数据
            when (user.userType) {
                // Only user types 1 and 2 change the button text and the membership icon; any
                // other value leaves them as they were.
                1 -> {
                    requireView().findViewById<View>(R.id.iv_open_membership).hide()
                    requireView().findViewById<TextView>(R.id.tv_buy_vip).text = "立即开通"
                }
                2 -> {
                    requireView().findViewById<View>(R.id.iv_open_membership).show()
                    requireView().findViewById<TextView>(R.id.tv_buy_vip).text = "立即续费"
                }
            }
        } else {
            // The member header and user-info block keep whatever visibility the last logged-in
            // draw gave them.
            requireView().findViewById<View>(R.id.ll_vip_data).hide()
            requireView().findViewById<View>(R.id.btn_login).show()
            requireView().findViewById<TextView>(R.id.tv_user_name).hide()
        }
    }


    override fun setListener() {
        super.setListener()
        //复制邀请码
        requireView().findViewById<View>(R.id.tv_renewal).setOnClickListener {
            // The invite code is read from the cache when clicked, not when the view was drawn.
            ClipboardUtils.copyText(AccountManager.getCachedUser()?.inviteCode)
            ToastUtils.showLong("复制成功")
        }
        requireView().findViewById<View>(R.id.btn_login).setOnClickListener { startActivity(Intent(requireContext(), LoginActivity::class.java)) }
        //去提现
        requireView().findViewById<View>(R.id.ll_withdrawals).setOnClickListener {
            trackElementClick("钱包", "立即提现")
            mWithdrawalsDialog.show()
        }
        //点击等级
        requireView().findViewById<View>(R.id.ll_level).setOnClickListener {
            mLevelDialog.show()
        }
        //服务点击事件
        mServiceAdapter.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
            val service = adapter.data[position] as CommonService
            DebugConfigurator.openUrl(requireContext(), service.target)

            trackElementClick("图标区", service.title)
        })
    }

    override fun bindData() {
        // Each emitted config is passed straight to fillMinePageConfigData.
        mMineViewModel.minePageConfig.observe(this, this::fillMinePageConfigData)

        // Each refresh outcome from the view model closes the matching SmartRefreshLayout
        // animation; other states are ignored.
        mMineViewModel.refreshState.observe(this) {
            when (it) {
                BaseViewModel.RefreshState.REFRESH_FAILED -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
                BaseViewModel.RefreshState.REFRESH_SUCCESS -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(true)
                BaseViewModel.RefreshState.LOAD_MORE_FAILED -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
                BaseViewModel.RefreshState.LOAD_MORE_SUCCESS -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(true)
                BaseViewModel.RefreshState.NO_MORE_DATA -> requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setNoMoreData(true)
                else -> {}
            }
        }
        // The block waits until the fragment is resumed, so event listeners are registered only
        // after the view is ready.
        lifecycleScope.launchWhenResumed {
            initEventListener()
            BindDataRefreshCoroutine(this@MineFragment)()
        }
    }

    private fun fillMinePageConfigData(minePageConfig: MinePageConfig) {
        //服务
        if (minePageConfig.icons.isNullOrEmpty()) {
            // A null or empty icon list hides the whole grid.
            requireView().findViewById<RecyclerView>(R.id.rv_mine_service).hide()
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_mine_service).show()
            // setNewInstance replaces the adapter's data with the new list.
            mServiceAdapter.setNewInstance(minePageConfig.icons)
        }

        //邀请好友
        if (minePageConfig.invite != null) {
            requireView().findViewById<View>(R.id.ll_invite).show()
            requireView().findViewById<TextView>(R.id.tv_invite_title).text = minePageConfig.invite?.title
            requireView().findViewById<TextView>(R.id.tv_invite_sub_title).text = minePageConfig.invite?.subtitle
            requireView().findViewById<View>(R.id.ll_invite).setOnClickListener {
                trackElementClick("邀请好友", "邀请好友")
                // The target is read when clicked and falls back to an empty string.
                DebugConfigurator.openUrl(requireContext(), minePageConfig.invite?.target ?: "")
            }
        } else {
            requireView().findViewById<View>(R.id.ll_invite).hide()
        }

        //开通会员
        if (minePageConfig.buyVip != null) {
            // Title and banner change only when buyVip is present; otherwise the previous content
            // stays.
            requireView().findViewById<TextView>(R.id.tv_open_vip_content).text = minePageConfig.buyVip?.title
            requireView().findViewById<ImageView>(R.id.cons_open_sVip).loadWithWidth(minePageConfig.buyVip?.icon, ScreenUtils.getScreenWidth())
        }
        // Both purchase listeners are set even when buyVip is null; they then fall back to an
        // empty string.
        requireView().findViewById<TextView>(R.id.tv_buy_vip).setOnClickListener {
            trackElementClick("开通会员", "开通会员按钮")
            DebugConfigurator.openUrl(requireContext(), minePageConfig.buyVip?.target ?: "")
        }
        requireView().findViewById<ImageView>(R.id.cons_open_sVip).setOnClickListener {
            trackElementClick("开通会员", "开通会员按钮")
            DebugConfigurator.openUrl(requireContext(), minePageConfig.buyVip?.target ?: "")
        }
        val user = minePageConfig.userInfo
        if (user != null) {
            // The user is saved first because switchAccountState reads from AccountManager's
            // cache, so the redraw shows the fresh data.
            AccountManager.updateUserInfo(user)
            switchAccountState()
        }
    }


    override fun onResume() {
        // Light status-bar text is set on every resume, before super.onResume, since this page
        // skips the base immersion setup.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        super.onResume()
        if (!isShow) {
            isShow = true
        }
    }

}
