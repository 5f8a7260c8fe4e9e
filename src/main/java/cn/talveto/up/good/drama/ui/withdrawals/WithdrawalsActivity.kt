/*
 * Lets the user pick a withdrawal amount from a grid of options and a payout method, then sends
 * the withdrawal through WithdrawalsViewModel. initView sets up the grid and starts the config
 * load. bindData observes the config, withdraw result and refresh state, and setListener wires the
 * clicks and the WeChat auth state from LoginViewModel. The loaded config is kept in
 * withdrawalConfig and the chosen amount in withdrawalsMoney; the click and auth callbacks read
 * both later, so a withdraw click is only useful after a config has arrived and an option is
 * picked. When the config sets needAuth to 1, the request is sent from the WeChat or Alipay auth
 * callback instead of the click, and a success clears the selection and reloads the config.
 */
package cn.talveto.up.good.drama.ui.withdrawals

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.base.BaseViewModel
import app.debug.DebugConfigurator
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import base.ktx.view.hide
import base.ktx.view.show
import cn.briletia.gumpert.common.utils.ext.showToast
import cn.briletia.gumpert.event.WxAuthResult
import cn.talveto.up.good.drama.R
import app.auth.model.WithdrawalBean
import app.auth.model.WithdrawalConfig
import app.auth.model.WithdrawalOption
import cn.talveto.up.good.drama.ui.BaseAppActivity
import app.login.ui.helper.LoginViewModel
import app.withdrawal.adapter.WithdrawOptionAdapter
import withdrawals.ui.WithdrawalsViewModel
import com.alipay.sdk.app.OpenAuthTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import ui.bottombar.SpacingItemDecoration
import java.io.Serializable
import java.math.BigDecimal

class WithdrawalsActivity : BaseAppActivity() {

    /**
     * Created lazily on first use in initView, which attaches it to the grid; the same instance
     * later takes the selection, setList and clearData calls.
     */
    private val mAdapter by lazy {
        WithdrawOptionAdapter()
    }
    private val mLoginViewModel by viewModels<LoginViewModel>()
    private val mViewModel by viewModels<WithdrawalsViewModel>()
    /**
     * Last config delivered by the view model, null until the first load arrives; the handlers
     * fall back to default way strings or do nothing while it is null.
     */
    private var withdrawalConfig: WithdrawalConfig? = null
    /**
     * Amount string of the selected option. Empty means nothing is selected, which onWithdrawClick
     * rejects, and onWithdrawSuccess resets it to empty.
     */
    private var withdrawalsMoney: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawals
    }

    override fun getPageName(): String {
        return "金币提现页面"
    }

    override fun initView() {
        findViewById<ConstraintLayout>(R.id.cons_all)
            .let { it.setPadding(it.paddingLeft, statusBarHeight, it.paddingRight, it.paddingBottom) }
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // Options are laid out two per row.
        findViewById<RecyclerView>(R.id.rv_withdrawals).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_withdrawals).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_withdrawals).addItemDecoration(
            SpacingItemDecoration(2, 30, false)
        )
        // The request starts here, and its result comes back through the config LiveData observed
        // in bindData, which calls onWithdrawalConfigLoaded.
        mViewModel.loadWithdrawalsConfig()
    }

    override fun bindData() {
        mViewModel.config.observe(this) {
            onWithdrawalConfigLoaded(it)
        }

        mViewModel.withdrawResult.observe(this) {
            onWithdrawSuccess(it)
        }

        mViewModel.refreshState.observe(this) {
            onRefreshStateChanged(it)
        }
    }

    override fun shouldInitImmersion(): Boolean {
        return false
    }

    override fun setListener() {
        super.setListener()
        findViewById<TextView>(R.id.tv_tx_recode).setOnClickListener {
            onRecordClick(it)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackClick(it)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onOptionClick(adapter, view, position)
        }
        findViewById<ShapeTextView>(R.id.tv_kefu).setOnClickListener {
            onServiceClick(it)
        }
        findViewById<ShapeTextView>(R.id.btn_withdrawals).setOnClickListener {
            onWithdrawClick(it)
        }
        // The observer is bound to this activity's lifecycle; every emission sends a WeChat
        // withdraw through onWxAuthResult with the currently chosen amount.
        mLoginViewModel.wxAuthState.observe(this) {
            onWxAuthResult(it)
        }
    }
    /**
     * Falls back to "wx" when the config has no wxWay entry.
     */
    private fun onWxAuthResult(authResult: WxAuthResult?){
        // A null result still sends a request, with an empty auth code.
        mViewModel.withdraw(
                (withdrawalConfig?.wxWay?.way ?: "wx"),
                withdrawalsMoney,
                authResult?.authCode ?: "",
            )
    }
    private fun onRecordClick(@Suppress("UNUSED_PARAMETER") it: View) {
        trackElementClick("提现记录")
        val params = ArrayList<Pair<String, Any?>?>()
        val intent = Intent(this, WithdrawalsRecodeActivity::class.java)
        // Each (name, value) pair goes into the intent extras by its runtime type
        for (pair in params) {
            if (pair == null) continue
            val name = pair.first
            // String is matched before CharSequence and Parcelable before Serializable, so the
            // more specific putExtra overload is picked; a value of no listed type, including
            // null, is dropped.
            when (val value = pair.second) {
                is Int -> intent.putExtra(name, value)
                is Byte -> intent.putExtra(name, value)
                is Char -> intent.putExtra(name, value)
                is Short -> intent.putExtra(name, value)
                is Boolean -> intent.putExtra(name, value)
                is Long -> intent.putExtra(name, value)
                is Float -> intent.putExtra(name, value)
                is Double -> intent.putExtra(name, value)
                is String -> intent.putExtra(name, value)
                is CharSequence -> intent.putExtra(name, value)
                is Parcelable -> intent.putExtra(name, value)
                is Array<*> -> intent.putExtra(name, value as Serializable)
                is ArrayList<*> -> intent.putExtra(name, value as Serializable)
                is Serializable -> intent.putExtra(name, value)
                is BooleanArray -> intent.putExtra(name, value)
                is ByteArray -> intent.putExtra(name, value)
                is ShortArray -> intent.putExtra(name, value)
                is CharArray -> intent.putExtra(name, value)
                is IntArray -> intent.putExtra(name, value)
                is LongArray -> intent.putExtra(name, value)
                is FloatArray -> intent.putExtra(name, value)
                is DoubleArray -> intent.putExtra(name, value)
                is Bundle -> intent.putExtra(name, value)
                is Intent -> intent.putExtra(name, value as Parcelable)
                else -> Unit
            }
        }
        startActivity(intent)
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") it: View) {
        finish()
    }

    private fun onOptionClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes adapter.data, which is the list set from data.money in
        // onWithdrawalConfigLoaded.
        val data = adapter.data[position] as WithdrawalOption
        // An option with num 0 cannot be chosen: it is not highlighted and the stored amount stays
        // as it was.
        if (data.num == 0) return
        mAdapter.selectOption(position)
        // onWithdrawClick later parses this string with BigDecimal, so it is compared exactly
        // against the balance.
        withdrawalsMoney = data.amount
        trackElementClick("选择金额", data.amount)
    }

    /**
     * The order matters. If way is null, both buttons are hidden first, and wxWay can then show
     * one again. Only when wxWay is null is the single way option pre-checked and the other
     * button hidden.
     */
    private fun onWithdrawalConfigLoaded(data: WithdrawalConfig) {
        // Stored before the views change so later clicks see the new way, wxWay, needAuth, balance
        // and target.
        withdrawalConfig = data
        // Example: way "zfb" with wxWay "wx" shows both buttons and checks neither; way "zfb" with
        // wxWay null shows and checks Alipay and hides WeChat.
        if (data.way != null) {
            if (data.way?.way == "zfb") {
                findViewById<RadioButton>(R.id.tv_alipay).show()
            } else if (data.way?.way == "wx") {
                findViewById<RadioButton>(R.id.tv_wx).show()
            }

        } else {
            findViewById<RadioButton>(R.id.tv_alipay).hide()
            findViewById<RadioButton>(R.id.tv_wx).hide()
        }
        if (data.wxWay != null) {
            if (data.wxWay?.way == "zfb") {
                findViewById<RadioButton>(R.id.tv_alipay).show()
            } else if (data.wxWay?.way == "wx") {
                findViewById<RadioButton>(R.id.tv_wx).show()
            }
        } else {
            if (data.way?.way == "zfb") {
                findViewById<RadioButton>(R.id.tv_alipay).isChecked = true
                findViewById<RadioButton>(R.id.tv_wx).hide()
            } else if (data.way?.way == "wx") {
                findViewById<RadioButton>(R.id.tv_wx).isChecked = true
                findViewById<RadioButton>(R.id.tv_alipay).hide()
            }
        }

        // An empty notice hides the banner instead of showing blank text.
        if (data.notice.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_notify).text = data.notice
            findViewById<TextView>(R.id.tv_notify).show()
        } else {
            findViewById<TextView>(R.id.tv_notify).hide()
        }
        findViewById<TextView>(R.id.tv_hint_title).text = data.explain
        // The same balance string is parsed as a BigDecimal in onWithdrawClick.
        findViewById<TextView>(R.id.tv_money).text = "${data.balance}元"

        // Each load replaces the whole option list from data.money.
        mAdapter.setList(data.money)

    }
    /**
     * Does nothing until a config with target has loaded.
     */
    private fun onServiceClick(@Suppress("UNUSED_PARAMETER") it: View) {
        withdrawalConfig?.target?.let {
            DebugConfigurator.openUrl(this@WithdrawalsActivity, it)
        }
    }
    private fun onWithdrawClick(@Suppress("UNUSED_PARAMETER") it: View) {
        trackElementClick("立即提现")
        // Nothing is sent until an option has been picked.
        if (withdrawalsMoney.isEmpty()) {
            showToast(this@WithdrawalsActivity, "请选择提现金额")
            return
        }
        // Example: balance 1.50 and amount 2 give remaining -0.50, so the insufficient-balance
        // toast shows and nothing is sent; a balance equal to the amount gives 0 and passes.
        val balance = BigDecimal(withdrawalConfig?.balance)
        val amount = BigDecimal(withdrawalsMoney)
        val remaining = balance.subtract(amount)
        if(remaining.toFloat()<0){
            showToast(this@WithdrawalsActivity, "您的余额不足,快去赚钱吧")
            return;
        }
        when {
            // With needAuth == 1, no withdraw is sent here. It is sent from onWxAuthResult
            // once wxAuthState emits.
            findViewById<RadioButton>(R.id.tv_wx).isChecked -> {
                if (withdrawalConfig?.needAuth == 1) {
                    mLoginViewModel.requestWxAuth(this);
                } else {
                    // The loading dialog opened here is closed by onRefreshStateChanged on a
                    // finished state or by onWithdrawSuccess.
                    showLoading()
                    mViewModel.withdraw(
                            (withdrawalConfig?.wxWay?.way ?: "wx"),
                            withdrawalsMoney,
                    )
                }
            }
            // With needAuth == 1, the Alipay auth runs first. The withdraw is sent from
            // onAlipayAuthResult with the returned auth code.
            findViewById<RadioButton>(R.id.tv_alipay).isChecked -> {
                if (withdrawalConfig?.needAuth == 1) {
                    // A missing way or authUrl yields an empty string, which openAuthScheme
                    // answers with an error toast and no auth.
                    val url = withdrawalConfig?.way?.authUrl ?: ""
                    openAuthScheme(url)
                } else {
                    showLoading()
                    mViewModel.withdraw(
                            (withdrawalConfig?.way?.way ?: "zfb"),
                            withdrawalsMoney,
                    )
                }
            }
            else -> {
                // Reached when neither payout button is checked, for example when both were hidden
                // by the config.
                showToast(this@WithdrawalsActivity, "请选择提现方式")
            }
        }
    }

    private fun onRefreshStateChanged(it: BaseViewModel.RefreshState?) {
        when (it) {
            // Only the two finished states close the loading dialog; any other state, null
            // included, leaves it as it is.
            BaseViewModel.RefreshState.REFRESH_SUCCESS, BaseViewModel.RefreshState.REFRESH_FAILED -> {
                dismissLoading()
            }
            else -> {}
        }
    }

    /**
     * The options and the chosen amount are cleared and the config is reloaded, so the balance and
     * the list show the state after the withdrawal.
     */
    private fun onWithdrawSuccess(@Suppress("UNUSED_PARAMETER") data: WithdrawalBean?) {
        mAdapter.clearData()
        withdrawalsMoney = ""
        mViewModel.loadWithdrawalsConfig()
        showToast(this@WithdrawalsActivity, "提现成功")
        dismissLoading()
    }


    private fun openAuthScheme(url: String) {
        // Without a URL there is nothing to authorize, so no auth task starts.
        if (url.isEmpty()) {
            showToast(this@WithdrawalsActivity, "服务异常，支付宝提现限制")
            return
        }
        val map = hashMapOf<String, String>().also {
            it["url"] = url
        }
        // Runs Alipay account auth with the scheme from R.string.deep_ali_scheme and the URL under
        // the "url" key; the callback passes the result on to onAlipayAuthResult.
        OpenAuthTask(this@WithdrawalsActivity).execute(
            getString(R.string.deep_ali_scheme),
            OpenAuthTask.BizType.AccountAuth,
            map,
            object : OpenAuthTask.Callback {
                override fun onResult(
                        errCode: Int,
                        errInfo: String?,
                        result: Bundle?
                ) {
                    onAlipayAuthResult(errCode, errInfo, result)
                }
            },
            true
        )
    }

    private fun onAlipayAuthResult(errCode: Int, errInfo: String?, result: Bundle?) {
        // On OK, the value under "auth_code" in the result bundle is sent with the chosen amount;
        // any other code shows errInfo as a toast and sends nothing.
        if (errCode == OpenAuthTask.OK) {
            showLoading()
            // Falls back to "zfb" when the config has no way entry.
            mViewModel.withdraw(
                    (withdrawalConfig?.way?.way ?: "zfb"),
                    withdrawalsMoney,
                    result!!.get("auth_code").toString(),
            )
        } else {
            showToast(this@WithdrawalsActivity, errInfo!!)
        }
    }
}
