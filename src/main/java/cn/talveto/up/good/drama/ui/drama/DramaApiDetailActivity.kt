/*
 * Shows one drama's episode player with a reward and lottery top bar. start() stores the drama in
 * the static outDrama before launching, so it must run first: initView and bindData read that
 * lateinit field and would throw if it were never set. initView asks DramaViewModel for the
 * drama's detail. When detailData arrives, bindData saves the unlock and share data and, if the DP
 * SDK has started, builds the drama widget and swaps its fragment into fl_container. loadData
 * fills the wallet and level views from WithdrawalsConfigManager and runs again on every
 * RefreshEvent.
 */
package cn.talveto.up.good.drama.ui.drama

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import app.drama.detail.ad.DramaEventListener
import app.drama.detail.ad.DramaIndexListener
import app.drama.detail.ad.DramaViewModel
import app.drama.detail.ad.FeedAdCallback
import app.drama.detail.ad.LotteryInfoCallback
import app.drama.detail.ad.ShowDialogAction

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPWidget
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus

import app.debug.DebugConfigurator
import cn.common.core.base.util.view.StatusBarUtil
import common.util.ext.gone
import common.util.ext.visible
import app.ads.AdManager
import cn.talveto.up.good.drama.ui.BaseAppActivity
import app.drama.dialog.LotteryDialog
import app.drama.dialog.LevelDialog
import app.drama.dialog.DramaListDialog
import app.event.RewardClaimedEvent
import app.event.RefreshEvent
import app.config.manager.AppConfigManager
import app.config.manager.WithdrawalsConfigManager
import app.config.manager.AccountManager
import app.auth.model.DramaInfoBean
import app.auth.model.WithdrawalOption

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DramaApiDetailActivity : BaseAppActivity() {
    val mDramaViewModel by viewModels<DramaViewModel>()
    var mUnlockData: WithdrawalOption? = null
    var mUnlockBanner: View? = null
    private val mLevelDialog by lazy {
        LevelDialog(this)
    }
    val mLotteryDialog by lazy {
        LotteryDialog(this)
    }
    /**
     * Keyed by drama id; each value is the detail's num for that drama, and bindData is the only
     * place here that writes it.
     */
    private var mUnlockIndexMap = mutableMapOf<Long, Int>()
    /**
     * Stays at 3 until the first detail arrives, then holds the detail's num; DramaListDialog
     * receives it as the unlock index.
     */
    var lastIndex = 3
    private var mMode = ""
    private var mShareUrl = ""
    var dpWidget : IDPWidget? = null
    /**
     * bindData sets this once it has attached a widget fragment; initView checks it before hiding
     * the withdrawal and level entries.
     */
    private var isInited = false
    var mInitUnlockIndex = 1

    override fun getLayoutId(): Int {
        return R.layout.drama_activity_api_detail
    }

    override fun getPageName(): String {
        return "短剧详情"
    }

    override fun shouldInitImmersion(): Boolean {
        return false
    }

    override fun initView() {
        ImmersionBar.with(this, false).apply {
            keyboardEnable(true)
            statusBarColor(R.color.color_black_000000)
            statusBarDarkFont(false)
            init()
        }
        loadBanner()
        loadData()
        // The id is sent as a string, and the result comes back through detailData, which bindData
        // observes.
        mDramaViewModel.fetchDrama(outDrama.id.toString())
        findViewById<TextView>(R.id.tv_title).text = outDrama.title
        // For example, title "A" with total 80 gives "A.共80集".
        findViewById<TextView>(R.id.tv_info).text = "${outDrama.title}.共${outDrama.total}集"
        if (isInited) {
            return
        }
        if (!AppConfigManager.isShowBox) {
            findViewById<View>(R.id.ll_withdrawals).gone()
            findViewById<View>(R.id.ll_level).gone()
        }
    }

    override fun bindData() {
        mDramaViewModel.detailData.observe(this, {
            mMode = it.mode
            mUnlockData = it
            mShareUrl = it.shareLink
            lastIndex = it.num
            mUnlockIndexMap[outDrama.id.toLong()] = it.num
            // If the SDK has not started, this emission only stores the data and the container
            // stays empty. Each later emission while it is started builds a new widget and
            // replaces the fragment.
            if (DPSdk.isStartSuccess()) {
                initWidget()
                dpWidget?.let { dpWidget ->
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_container, dpWidget.fragment)
                        .commit()
                }
                isInited = true
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the widget only if bindData ever created one.
        dpWidget?.destroy()
    }

    override fun setListener() {
        super.setListener()
        findViewById<View>(R.id.ll_level).setOnClickListener {
            mLevelDialog.show()
        }
        findViewById<View>(R.id.ll_lottery).setOnClickListener {
            WithdrawalsConfigManager.loadBoxConfig(
                ShowDialogAction(this)
            )
        }
        findViewById<View>(R.id.tv_chose).setOnClickListener {
            // The dialog shows outDrama.total items with lastIndex as the unlock point, and
            // DramaIndexListener handles item clicks; a null cover or title becomes "".
            DramaListDialog(this)
                .setCount(outDrama.total)
                .setImage(outDrama.coverImage ?: "")
                .setUnlockIndex(lastIndex)
                .setDramaTitle(outDrama.title ?: "")
                .setOnItemClickListener(DramaIndexListener(this)).show()
        }
        findViewById<View>(R.id.iv_share).setOnClickListener {
            DebugConfigurator.openUrl(this, mShareUrl)
        }
        LiveEventBus.get(RewardClaimedEvent::class.java).observe(this, Observer {
        })
        // Rewards elsewhere change the balance, so the top bar is read again.
        LiveEventBus.get(RefreshEvent::class.java).observe(this, Observer {
            loadData()
        })
    }

    private fun initWidget() {
        // The widget opens at outDrama.index with infinite scroll off. Its script tips are pushed
        // below the status bar by that bar's height, and its events go to DramaEventListener.
        dpWidget = DPSdk.factory().createDramaDetail(DPWidgetDramaDetailParams.obtain()
                .id(outDrama.id.toLong())
                .index(outDrama.index)
                .detailConfig(
                        DPDramaDetailConfig.obtain("specific")
                                .bottomOffset(40)
                                .scriptTipsTopMargin(StatusBarUtil.getStatusBarHeight(this))
                                .showCellularToast(true)
                                .infiniteScrollEnabled(false)
                                .listener(DramaEventListener(this@DramaApiDetailActivity))
                ))
    }

    private fun loadBanner() {
        // The ad is requested for the current user id, and FeedAdCallback receives the result.
        AdManager.loadFeed(
            this,
            AccountManager.getUserId().toString(),
            getString(R.string.ad_feed_dialog),
            315,
            146,
            FeedAdCallback(this)
        )
    }

    fun loadData() {
        // When no balance is cached, the top bar keeps its current text, but the float dialog info
        // is still requested below.
        WithdrawalsConfigManager.balance?.let { wallet ->
            findViewById<TextView>(R.id.tv_gold).text = wallet.money + "元"
            // A non-empty level shows the level entry and updates the level dialog. An empty level
            // hides that entry and instead makes the withdrawals entry open withdrawalLink, so its
            // click listener is set only in this branch.
            if (wallet.level.isNotEmpty()) {
                findViewById<TextView>(R.id.tv_lev).text = wallet.level
                findViewById<View>(R.id.ll_level).visible()
                mLevelDialog.setLevel("Lv." + wallet.level)
                    .setExperience(wallet.needExp)
            } else {
                findViewById<View>(R.id.ll_level).gone()
                findViewById<View>(R.id.ll_withdrawals).setOnClickListener {
                    trackElementClick("top栏", "立即提现")
                    DebugConfigurator.openUrl(this, wallet.withdrawalLink)
                }
            }
            // Copies the wallet's from value to the application-wide adType.
            DramaApplication.instance.adType = wallet.from
        }
        WithdrawalsConfigManager.loadFloatDialogInfo(
            LotteryInfoCallback(
                this
            )
        )
    }

    /**
     * Values are compared as strings, so only an exact "0" counts as none. For example, money "0"
     * and exp "5" shows the banner with only "5经验". Rows hidden here are never made visible again
     * by this method.
     */
    fun onRewardUpdated(money: String, exp: String) {
        if (money == "0" && exp == "0") {
            findViewById<View>(R.id.fl_reward).gone()
        } else {
            findViewById<View>(R.id.fl_reward).visible()
            if (money == "0") {
                findViewById<View>(R.id.ll_hb).gone()
            }
            if (exp == "0") {
                findViewById<View>(R.id.ll_exp).gone()
            }
            findViewById<TextView>(R.id.tv_money).text = money
            findViewById<TextView>(R.id.tv_exp).text = exp + "经验"
            // The coroutine runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed within the 3 seconds.
            lifecycleScope.launch {
                // Keep the reward banner visible for a moment, then hide it again
                delay(3000)
                findViewById<View>(R.id.fl_reward).gone()
            }
        }
    }

    companion object {

        // Drama opened by the latest call to start()
        lateinit var outDrama: DramaInfoBean
        fun start(activity: Activity, drama: DPDrama,select: DramaInfoBean? = null) {
            // A given select is used as is. Otherwise the bean is built from the DPDrama, with the
            // id narrowed to Int and a null type turned into "".
            outDrama = select?:DramaInfoBean(drama.coverImage,drama.desc,drama.id.toInt(),drama.index,drama.status,drama.title,drama.total,drama.type?:"")
            val intent = Intent(activity, DramaApiDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }
}
