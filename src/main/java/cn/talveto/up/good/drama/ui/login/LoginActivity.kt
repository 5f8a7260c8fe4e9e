/*
 * Drives the login screen. initView builds the agreement text, bindData observes the view model's
 * SMS, WeChat and login results, and setListener checks the agreement box and the input before
 * calling the view model or the login helpers. A WeChat auth code switches the main button to
 * binding through mNeedSubmitWx.
 */
package cn.talveto.up.good.drama.ui.login

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.login.ui.helper.ActivityViewModelFactoryLambda
import app.login.ui.helper.ActivityViewModelStoreLambda
import app.login.ui.helper.AgreementSpan
import app.login.ui.helper.ClipboardCodeReader
import app.login.ui.helper.LoginViewModel
import app.login.ui.helper.PolicySpan
import app.login.ui.helper.SubmitLoginLambda
import app.login.ui.helper.WxLoginLambda
import base.result.ApiResult
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.BaseAppActivity
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.launch

/**
 * Login by SMS code, or by WeChat: after WeChat's auth the phone and SMS code are bound to it.
 * An invite code ("£1…£1" on the clipboard) goes with the login.
 */
class LoginActivity : BaseAppActivity() {
    var mActivityCode: String = ""
    /**
     * This class sets it to true once WeChat returns an auth code and never resets it.
     */
    var mNeedSubmitWx: Boolean = false
    /**
     * Scoped to the activity and created on first access through the given store and factory
     * lambdas.
     */
    val mViewModel: LoginViewModel by ViewModelLazy(
        LoginViewModel::class, ActivityViewModelStoreLambda(this), ActivityViewModelFactoryLambda(this)
    )

    /**
     * Read fresh from the field on each access and trimmed, so spaces typed around the number do
     * not count toward its 11 digits.
     */
    private val phone get() = findViewById<EditText>(R.id.et_phone).text.toString().trim()
    private val code get() = findViewById<EditText>(R.id.et_code).text.toString().trim()

    override fun getLayoutId() = R.layout.activity_login

    override fun getPageName() = "登录页"

    override fun initView() {
        val color = getColor(R.color.colorAccent)
        val text = SpannableStringBuilder(getString(R.string.login_agree))
        // Each clickable part gets its own span over exactly the appended text;
        // EXCLUSIVE_EXCLUSIVE keeps text appended later out of the link.
        text.append(getString(R.string.login_agreement), AgreementSpan(this, color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.append(getString(R.string.login_and))
        text.append(getString(R.string.login_policy), PolicySpan(this, color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_agreement).apply {
            this.text = text
            // Without LinkMovementMethod the spans are drawn, but taps on them do nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun bindData() {
        // Runs in the activity's lifecycle scope, so the clipboard read is cancelled if the screen
        // closes first.
        lifecycleScope.launch { ClipboardCodeReader(this@LoginActivity).readCode() }
        mViewModel.smsResult.observe(this) {
            // Any result that is not Success is taken to be Failure; the cast throws for anything
            // else.
            ToastUtils.showShort(if (it is ApiResult.Success) getString(R.string.login_code_sent) else (it as ApiResult.Failure).error().message)
        }
        mViewModel.wxAuthState.observe(this) {
            ToastUtils.showShort(it.message)
            if (it.authCode.isNotEmpty()) {
                // WeChat is authorised: the phone is bound to it on the next submit.
                mNeedSubmitWx = true
                findViewById<TextView>(R.id.btn_login).setText(R.string.login_bind)
            }
        }
        mViewModel.loginResult.observe(this) {
            if (it is ApiResult.Success) finish() else ToastUtils.showShort((it as ApiResult.Failure).error().message)
        }
    }

    override fun setListener() {
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener {
            if (phone.length == 11) mViewModel.requestSmsCaptcha(phone) else ToastUtils.showShort(R.string.login_phone_hint)
        }
        findViewById<TextView>(R.id.btn_login).setOnClickListener {
            // The agreement box is checked before the input, so an unticked box wins even when the
            // phone is also wrong.
            when {
                !findViewById<CheckBox>(R.id.cb_agree).isChecked -> ToastUtils.showShort(R.string.login_agree_first)
                phone.length != 11 || code.isEmpty() -> ToastUtils.showShort(R.string.login_phone_hint)
                else -> SubmitLoginLambda(this, phone, code)()
            }
        }
        findViewById<TextView>(R.id.tv_wx_login).setOnClickListener {
            // WeChat login needs only the agreement, not a phone or a code.
            if (findViewById<CheckBox>(R.id.cb_agree).isChecked) WxLoginLambda(this)()
            else ToastUtils.showShort(R.string.login_agree_first)
        }
    }
}
