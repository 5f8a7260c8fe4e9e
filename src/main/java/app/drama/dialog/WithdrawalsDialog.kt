/*
 * Shows the withdrawal options from WithdrawalsConfigManager's config in a four-column grid and
 * tracks which option is picked. onCreate inflates the layout, sizes the window and wires the
 * listeners. show() then loads the config and binds it, and each WithdrawalConfigEvent rebinds it.
 * The selection fields are shared by bindContent, the option click listener and the submit button.
 * On submit, a short balance or level shows the progress dialog as refused. Otherwise the request
 * either goes out directly or waits first for an Alipay or WeChat auth code.
 */
package app.drama.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import app.event.WithdrawalConfigEvent
import app.helper.AppHelper
import app.config.manager.AppConfigManager
import app.config.manager.WithdrawalsConfigManager
import app.auth.model.WithdrawalConfig
import app.auth.model.WithdrawalOption
import app.login.ui.helper.LoginViewModel
import app.drama.nav.StatusBarHelper
import app.drama.dialog.adapter.WithdrawalsOptionAdapter
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import app.debug.DebugConfigurator
import common.coroutine.AppScope
import common.util.StringUtils
import ui.bottombar.SpacingItemDecoration
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * 自定义弹窗对话框
 */
class WithdrawalsDialog(context: AppCompatActivity) : BaseDialog(context) {

    internal var activity: AppCompatActivity = context

    /**
     * -1 means nothing is selected; the submit button checks for it before any other test.
     */
    internal var selectedOptionId: Int = -1
    /**
     * Parsed as BigDecimal at submit time and subtracted from the config balance.
     */
    private var selectedAmount: String = "0.00"
    /**
     * Parsed with toInt at submit, so it must hold an integer string.
     */
    private var requiredLevel: String = "0"

    internal var withdrawalConfig: WithdrawalConfig? = null

    /**
     * Created in onCreate before bindViews runs, so the WeChat auth observer can attach to it.
     */
    private var withdrawHelper: LoginViewModel? = null

    private val optionAdapter by lazy {
        WithdrawalsOptionAdapter()
    }

    /**
     * Lazily built once and reused on every submit, so hint text from an earlier submit can remain
     * unless it is overwritten.
     */
    internal val progressDialog: WithdrawalsProgressDialog by lazy {
        WithdrawalsProgressDialog(this.activity)
    }


    private fun bindViews() {
        // Grid of 4 spans; the adapter's lookup decides how many spans each item takes.
        findViewById<RecyclerView>(R.id.rv_withdrawals).layoutManager = GridLayoutManager(context, 4).apply {
            spanSizeLookup = optionAdapter.createSpanSizeLookup()
        }
        findViewById<RecyclerView>(R.id.rv_withdrawals).addItemDecoration(SpacingItemDecoration(4, 20, false))
        findViewById<RecyclerView>(R.id.rv_withdrawals).adapter = optionAdapter
        bindListeners()
        // The WeChat path has no callback of its own: requestWxAuth only starts auth, and the code
        // arrives here to launch the request for the current selection.
        withdrawHelper?.wxAuthState?.observe(activity) {
            launchRequest(withdrawalConfig?.way?.way ?: "", selectedOptionId.toString(), it.authCode)
        }
        // Any WithdrawalConfigEvent reloads the config and rebinds, so the selection jumps back to the first
        // option that can be picked.
        LiveEventBus.get(WithdrawalConfigEvent::class.java).observe(activity) {
            withdrawalConfig = WithdrawalsConfigManager.withdrawalsConfig
            bindContent()
        }
    }

    private fun bindListeners() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            this.dismiss()
        }
        // Options with status 2 cannot be picked, so a click on one leaves the selection
        // unchanged.
        optionAdapter.setOnItemClickListener { adapter, _, i ->
            val option = adapter.data[i] as WithdrawalOption
            if (option.status != 2) {
                optionAdapter.updateSelection(i)
                selectedOptionId = option.id
                selectedAmount = option.amount
                requiredLevel = option.level
                trackModuleElementClick("选择金额", option.amount)
            }
        }
        findViewById<ShapeTextView>(R.id.btn_withdrawals).setOnClickListener {
            if (selectedOptionId < 0) {
                ToastUtils.showShort("请选择提现金额")
                return@setOnClickListener
            }
            // 金额 不足
            val balanceLeft = BigDecimal(withdrawalConfig?.balance).subtract(BigDecimal(selectedAmount)).toFloat()
            progressDialog.setMoney(selectedAmount)
            // With a level present, a short balance takes priority in the title. Otherwise the
            // content shows the level gap; for example, required "5" with level "3" gives "再升2级".
            if (!withdrawalConfig?.level.isNullOrEmpty()) {
                progressDialog.setHintTitle(if (balanceLeft < 0) "余额不足" else "等级不足")
                    .setHintContent(
                        if (balanceLeft < 0) "" else "再升" + (requiredLevel.toInt() - (withdrawalConfig?.level?.toInt() ?: 0)) + "级"
                    )
            } else if (balanceLeft < 0) {
                progressDialog.setHintTitle("余额不足")
            }
            // Either a short balance or a level below the option's level refuses the withdrawal
            // and only shows the progress dialog.
            if (balanceLeft < 0 || (withdrawalConfig?.level?.toInt() ?: 0) < requiredLevel.toInt()) {
                progressDialog.setWithdrawalAccepted(false).show()
                return@setOnClickListener
            }
            progressDialog.setWithdrawalAccepted(true)
            // When auth is needed, the request is sent only after an auth code comes back, and the
            // way string picks Alipay or WeChat.
            if (DramaApplication.instance.needAuth) {
                if (withdrawalConfig?.way?.way?.contains("zfb") == true) {
                    AppHelper.authAlipayAccount(withdrawalConfig?.way?.authUrl ?: "", activity) {
                        // An empty code from Alipay auth means no request is sent.
                        if (it.isEmpty()) {
                            return@authAlipayAccount
                        }
                        launchRequest(withdrawalConfig?.way?.way ?: "", selectedOptionId.toString(), it)
                    }

                } else if (withdrawalConfig?.way?.way?.contains("wx") == true) {
                    withdrawHelper?.requestWxAuth(activity)
                }
                return@setOnClickListener
            }
            launchRequest(withdrawalConfig?.way?.way ?: "", selectedOptionId.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdrawals_list)
        // 做弹窗的处理
        setupWindow()
        // This must run before bindViews, or the wxAuthState observer would be skipped.
        withdrawHelper = LoginViewModel()
        findViewById<ImageView>(R.id.iv_wenhao).setOnClickListener {
            // With no target in the config, the help icon does nothing.
            withdrawalConfig?.target?.let {
                DebugConfigurator.openUrl(
                    activity,
                    it
                )
            }
        }
        bindViews()
    }

    private fun setupWindow() {
        val window = window
        val decorView = window?.decorView
        // isOpenGrey renders the dialog in greyscale with saturation 0, otherwise in full colour.
        if (AppConfigManager.isOpenGrey == true) {
            StatusBarHelper.getInstance().setSaturation(decorView, 0f)
        } else {
            StatusBarHelper.getInstance().setSaturation(decorView, 1f)
        }
        window!!.setGravity(Gravity.CENTER)
        val lp: WindowManager.LayoutParams = window.attributes
        // 宽度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 高度自适应
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

    /**
     * super.show() runs first because it creates the dialog and its views on first show, and
     * bindContent needs them.
     */
    override fun show() {
        super.show()
        withdrawalConfig = WithdrawalsConfigManager.withdrawalsConfig
        bindContent()
    }

    private fun bindContent() {
        // The unit is drawn at half the size of the balance digits.
        val unitSpan = SpannableString("元")
        unitSpan.setSpan(RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_money).text =
            SpannableStringBuilder().append(withdrawalConfig?.balance).append(unitSpan)
        val spannableExp = StringUtils.highlight(
            withdrawalConfig?.needExp ?: "0",
            context.resources.getColor(R.color.color_E2251B)
        )
        val valueStr =
            SpannableStringBuilder().append("到达等级提现，升级还需").append(spannableExp).append("经验值")

        // 默认选中第一个可提现的面值
        val selectedPosition = withdrawalConfig?.money?.indexOfFirst {
            it.status != 2
        }
        // A null list or all options at status 2 clears the selection back to its defaults.
        if (selectedPosition == null || selectedPosition == -1) {
            optionAdapter.setSelection(-1)
            selectedOptionId = -1
            requiredLevel = "0"
            selectedAmount = "0.00"
        } else {
            withdrawalConfig?.money?.get(selectedPosition)!!.let {
                selectedOptionId = it.id
                requiredLevel = it.level
                selectedAmount = it.amount
                optionAdapter.setSelection(selectedPosition)
            }
        }
        // The selection was already set above, before the new list is given to the adapter.
        optionAdapter.setList(withdrawalConfig?.money)
        findViewById<ShapeTextView>(R.id.tv_hint_title).text = valueStr
        findViewById<TextView>(R.id.tv_time_hint).text = withdrawalConfig?.notice
    }

    /**
     * Fires the request in AppScope without waiting; an empty authCode is passed when no auth step
     * ran.
     */
    internal fun launchRequest(way: String, amountId: String, authCode: String = "") {
        AppScope.launch {
            requestWithdrawal(way, amountId, authCode)
        }
    }
}
