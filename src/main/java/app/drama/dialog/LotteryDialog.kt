/*
 * Shows a reward-box popup that displays either a hint panel or a nine-grid lottery wheel, chosen
 * by a mode set before show(), and drives the cash withdrawal that follows. Callers chain the
 * setters and then call show(). show() needs the layout that super.show() builds before it fills
 * the titles and works out the wheel's stop index from the decoded win id. withdraw() sends Alipay
 * authorization through a callback object. It sends WeChat authorization through the wxAuthState
 * observer registered in onCreate, which passes the code to startReward to request the box reward.
 */
package app.drama.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.auth.model.BoxConf
import app.auth.model.RewardType
import app.config.manager.AppConfigManager
import app.drama.nav.StatusBarHelper
import app.helper.AppHelper
import app.login.ui.helper.LoginViewModel
import common.util.StringUtils
import base.ktx.view.hide
import base.ktx.view.show
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.widget.lotteryNine.LotteryView
import com.blankj.utilcode.util.ToastUtils
import common.util.LogUtil
import utils.core.DecodeUtils
import kotlin.jvm.internal.Ref

/**
 * 抽奖弹窗Box
 */
class LotteryDialog (context: AppCompatActivity) : BaseDialog(context) {

    /**
     * Used as the lifecycle owner for the auth observer and as the context for the Alipay and
     * WeChat authorization calls.
     */
    internal var activity: AppCompatActivity
    private var dialogData: BoxConf? = null // 弹窗数据传参（包括大转盘配置）

    /**
     * 0 shows the hint panel and 1 shows the wheel; any other value leaves both panels as the
     * layout defines them.
     */
    private var mode: Int = 0
    /**
     * Count and total are plain strings that are highlighted and placed into the title and hint
     * sentences.
     */
    private var count: String = "0"
    private var total: String = "0"
    internal var listener: TwoStringCallback? = null

    private var withdrawHelper: LoginViewModel? = null// 微信授权辅助类

    init {
        activity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lottery)
        setupWindow()
        // Must exist before its wxAuthState is observed just below.
        withdrawHelper = LoginViewModel() // viewmodel辅助类进行微信授权

        findViewById<ShapeTextView>(R.id.tv_colse).setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        // 监听微信提现授权结果
        withdrawHelper?.wxAuthState?.observe(activity,
                Observer {
                    // Each WeChat auth result requests the reward with its code right away; the
                    // observer follows the activity's lifecycle, not the dialog's.
                    startReward(it.authCode)
                })

        findViewById<ImageView>(R.id.iv_gif)
                .setImageResource(R.drawable.bg_lottery)
    }

    /**
     * 展示弹窗（根据mode展示提示或大转盘）
     */
    override fun show() {
        // super.show() builds the content on first show, so the findViewById calls below depend on
        // it running first; values set after show() only appear on the next show().
        super.show()

        when (mode) {
            0 -> {
                findViewById<LinearLayout>(R.id.cons_lottery).hide()
                findViewById<FrameLayout>(R.id.fl_hint).show()
            }
            1 -> {
                findViewById<LinearLayout>(R.id.cons_lottery).show()
                findViewById<FrameLayout>(R.id.fl_hint).hide()

                val win = dialogData?.notice   // 大转盘转动奖励提示
                findViewById<TextView>(R.id.tv_ldv_hint).text = win

                /**
                 * 从大转盘配置中获取当前抽奖id，转盘到应该到的位置
                 */
                var prizeIndex = -1 // 大转盘当前id所在位置
                // -1 means no stop position, and it reaches the listener unchanged in that case.
                var luckyIndex = -1 // 大转盘当前跳转位置
                // When win is null or empty, or decoding fails, luckyIndex stays -1, and the ad's
                // result then shows an error toast instead of spinning the wheel.
                if (!dialogData?.win.isNullOrEmpty()) { // 提现转盘有值，用作位置处理
                    try {
                        // win holds an encoded prize id; the decoded bytes are read as UTF-8 text
                        // and parsed as an integer, so text that is not numeric lands in the
                        // catch.
                        val decode = DecodeUtils.decode(dialogData?.win)
                        val prizeId = String(decode, Charsets.UTF_8).toInt()

                        val conf = dialogData?.conf
                        if (conf != null && conf.isNotEmpty()) {
                            for (i in conf.indices) {
                                // The first conf entry with a matching id wins; with no match
                                // prizeIndex stays -1.
                                if (prizeId == conf[i].id) {
                                    prizeIndex = i //当前奖励位置
                                    break
                                }
                            }
                        }
                        // This is an index into conf, not the decoded id: if the id matches
                        // conf[2], the wheel stops at 2.
                        luckyIndex = prizeIndex
                        LogUtil.log("LotteryDialog", "$prizeId $luckyIndex")
                    } catch (e: Exception) {
                        // The toast is the only trace, and the wheel is still set up below with
                        // luckyIndex -1.
                        ToastUtils.showShort("服务器错误，转盘暂不可使用")
                    }
                }

                // The stop index goes to the listener in a mutable IntRef holder; conf may be null
                // here if setData was never called.
                val ldvTop = findViewById<LotteryView>(R.id.ldv_top)
                ldvTop?.setDataAndListener(dialogData?.conf//转盘配置
                        , LotteryListener(this, Ref.IntRef().also { it.element = luckyIndex }))
            }
        }

        /** 标题抽奖信息 **/
        val countSpan = StringUtils.highlight(count, context.resources.getColor(R.color.color_E2251B))
        val cashSpan = StringUtils.highlight("现金红包", context.resources.getColor(R.color.color_E2251B))
        // With count "3" this reads 再看3次广告后领现金红包, with 3 and 现金红包 highlighted.
        findViewById<TextView>(R.id.tv_title).text = SpannableStringBuilder().append("再看").append(countSpan).append("次广告后领").append(cashSpan)

        /** 提示抽奖信息 **/
        val totalSpan = StringUtils.highlight(total, context.resources.getColor(R.color.color_E2251B))
        val autoWithdrawSpan = StringUtils.highlight("自动提现", context.resources.getColor(R.color.color_E2251B))
        // With total "5" this reads 每天5次机会，红包自动提现.
        findViewById<TextView>(R.id.tv_hint_title).text = SpannableStringBuilder().append("每天").append(totalSpan).append("次机会，红包").append(autoWithdrawSpan)
    }

    /**
     * 提现（判断授权账号，微信or支付宝）
     */
    internal fun withdraw() {
        // Only needAuth 1 requires authorization first; any other value, including missing data,
        // requests the reward at once with an empty code.
        if (dialogData?.needAuth == 1) { // 后台配置提现需要授权
            // A null way fails both equals checks, so when auth is required but the way is neither
            // zfb nor wx, nothing happens.
            if (dialogData?.way?.way.equals("zfb")) {
                // A missing authUrl is passed as an empty string.
                AppHelper.authAlipayAccount(dialogData?.way?.authUrl ?: "", activity, LotteryAlipayAuthCallback(this))
            } else if (dialogData?.way?.way.equals("wx")) {
                withdrawHelper?.requestWxAuth(activity) //微信提现授权
            }
        } else {
            startReward("")
        }
    }

    /**
     * 设置弹窗外观（包括沉浸式、宽度和gravity）
     */
    private fun setupWindow() {
        val window = window
        val decorView = window?.decorView
        // Grey mode draws the dialog without colour.
        if (AppConfigManager.isOpenGrey == true) {
            StatusBarHelper.getInstance().setSaturation(decorView, 0f)
        } else {
            StatusBarHelper.getInstance().setSaturation(decorView, 1f)
        }

        // The window is centred, full width and as tall as its content; the attributes are
        // assigned back so the changes take effect.
        window!!.setGravity(Gravity.CENTER) // 设置弹窗gravity
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度包裹内容
        window.attributes = params
    }

    /**
     * Each setter returns this so calls can be chained before show().
     */
    fun setCount(num: String): LotteryDialog {
        this.count = num
        return this
    }

    fun setListener(listener: TwoStringCallback): LotteryDialog {
        this.listener = listener
        return this
    }

    fun setData(data: BoxConf): LotteryDialog {
        this.dialogData = data
        return this
    }

    fun setMode(mode: Int): LotteryDialog {
        this.mode = mode
        return this
    }

    fun setTotal(total: String): LotteryDialog {
        this.total = total
        return this
    }

    /**
     * A null authCode is sent as an empty string.
     */
    internal fun startReward(authCode: String?) {
        // The raw win string is sent alongside authCode. Only success is handled, so on failure the
        // dialog stays open and the listener is not called.
        AppHelper.fetchByType(context, RewardType.BAOXIANG, dialogData?.win
                ?: "", authCode ?: "", LotteryRewardCallback(this))
    }

}
