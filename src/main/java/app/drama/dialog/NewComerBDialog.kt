/*
 * Shows a centered dialog that cannot be cancelled by the user. It is filled from a DramaInfo: a
 * drama carousel, a countdown, tip and price text, an agreement line with two link spans, and two
 * buttons. setBean must be called before the dialog is shown, because onCreate reads mBean. Both
 * buttons send logged-out users to LoginActivity. The payment and the countdown run as coroutines
 * on AppScope.
 */
package app.drama.dialog

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.briletia.gumpert.common.shape.layout.ShapeLinearLayout
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.login.LoginActivity
import com.bytedance.sdk.dp.DPDrama
import com.youth.banner.Banner
import com.youth.banner.transformer.AlphaPageTransformer
import common.coroutine.AppScope
import app.config.manager.AccountManager
import app.config.manager.AppConfigManager
import app.auth.model.DramaInfo
import app.drama.nav.StatusBarHelper
import app.drama.dialog.adapter.ImageAdapter
import app.main.base.BaseTrackedActivity
import app.debug.DebugConfigurator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 新人登陆后弹窗
 */

class NewComerBDialog(host: BaseTrackedActivity) : BaseDialog(host) {

  internal val host: BaseTrackedActivity = host
  /**
   * Set only through setBean; reading it before that throws UninitializedPropertyAccessException.
   */
  internal lateinit var mBean: DramaInfo
  /**
   * Guards startCountdown so a second call while this is true starts no second countdown.
   */
  var countdownStarted = false

  companion object {
    /**
     * Declared as an extension inside the companion, so it uses the dialog's host, mBean and
     * helpers. A non-empty target URL takes priority over payment, and only the payment path
     * records a click.
     */
    fun NewComerBDialog.onOpenVipClick(view: View) {
      if (AccountManager.isLoggedIn()) {
        if (mBean.target.isNotEmpty()) {
          DebugConfigurator.openUrl(host, mBean.target)
        } else {
          // The tracked element value is the price text, not a fixed label.
          trackModuleElementClick("新人登陆后弹窗", mBean.openMoney)
          startPayment()
        }
      } else {
        host.startActivity(Intent(host, LoginActivity::class.java))
      }
    }

    fun NewComerBDialog.onAdUnlockClick(view: View) {
      if (AccountManager.isLoggedIn()) {
        trackModuleElementClick("新人登陆后弹窗", "广告解锁")
        dismiss()
      } else {
        host.startActivity(Intent(host, LoginActivity::class.java))
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.dialog_newcomer_b)
    setCanceledOnTouchOutside(false)
    // With both flags false, the back key and outside touches do not close the dialog;
    // onAdUnlockClick's dismiss does.
    setCancelable(false)
    setupWindow()
    bindViews()
  }

  private fun setupWindow() {
    val window = window
    val decorView: View? = window?.decorView
    // The comparison with true lets a null flag fall through to full saturation.
    if (AppConfigManager.isOpenGrey == true) {
      StatusBarHelper.getInstance().setSaturation(decorView, 0f)
    } else {
      StatusBarHelper.getInstance().setSaturation(decorView, 1f)
    }
    // Throws if the dialog has no window.
    window!!.setGravity(Gravity.CENTER)
    val lp = window.attributes
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    window.attributes = lp
  }

  private fun bindViews() {
    setupBanner()
    startCountdown(mBean.second)
    findViewById<TextView>(R.id.tv_tip).text = mBean.text
    findViewById<TextView>(R.id.tv_open_vip).text = mBean.openMoney
    findViewById<ShapeLinearLayout>(R.id.btn_open_vip).setOnClickListener { onOpenVipClick(it) }
    findViewById<TextView>(R.id.btn_ad_unlock).setOnClickListener { onAdUnlockClick(it) }
    setupAgreement()
  }

  private fun setupAgreement() {
    // The text is fixed, so both indexOf calls find their phrases and never return -1. The first
    // phrase starts after the 8-character prefix, so its span is 8..16. The second follows the
    // one-character joiner, so its span is 17..27.
    val s = "购买前请仔细阅读《会员服务协议》及《自动续费服务规则》"
    val spannableString = SpannableString(s)
    val agreementIndex = s.indexOf("《会员服务协议》", 0, false)
    spannableString.setSpan(
      NewcomerAgreementSpan(this),
      agreementIndex,
      agreementIndex + "《会员服务协议》".length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val ruleIndex = s.indexOf("《自动续费服务规则》", 0, false)
    spannableString.setSpan(
      NewcomerRuleSpan(this),
      ruleIndex,
      ruleIndex + "《自动续费服务规则》".length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // Without this movement method, taps on spans inside the text are not dispatched.
    findViewById<TextView>(R.id.tv_agreement).movementMethod = LinkMovementMethod.getInstance()
    findViewById<TextView>(R.id.tv_agreement).text = spannableString
  }

  /**
   * Returns this so it can be chained before show().
   */
  fun setBean(bean: DramaInfo): NewComerBDialog {
    this.mBean = bean
    return this
  }

  private fun startPayment() {
    // A null payConf makes the button do nothing beyond the tracking call.
    mBean.payConf?.let { payConf ->
      AppScope.launch(Dispatchers.Main) {
        toPay(payConf)
      }
    }

  }

  private fun startCountdown(second: Int) {
    if (countdownStarted) {
      return
    }
    countdownStarted = true
    AppScope.launch(Dispatchers.IO) {
      // countdownTicker receives the starting seconds in a mutable IntRef box and runs on the IO
      // dispatcher.
      countdownTicker(kotlin.jvm.internal.Ref.IntRef().also { it.element = second })
    }
  }

  private fun setupBanner() {
    val banner = findViewById<Banner<DPDrama, ImageAdapter>>(R.id.banner)
    banner.setAdapter(ImageAdapter(host, mBean.list))
    // Uses the middle element, e.g. index 2 of 5. An empty list throws IndexOutOfBoundsException.
    val drama = mBean.list[mBean.list.size / 2]
    findViewById<TextView>(R.id.tv_title).text = drama.title
    findViewById<TextView>(R.id.tv_desc).text = drama.desc
    banner.addOnPageChangeListener(DramaPageListener(this))
    banner.addBannerLifecycleObserver(host)
    banner.addPageTransformer(AlphaPageTransformer(0.5f))
    banner.setBannerGalleryEffect(100, 15, 0.88f)
    // Starts on the same middle index, so the initial page matches the title and description set
    // above.
    findViewById<Banner<DPDrama, ImageAdapter>>(R.id.banner).setCurrentItem(mBean.list.size / 2)
  }
}
