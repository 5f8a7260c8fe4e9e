/*
 * Shows a dialog that offers ways to unlock a drama episode: watching a reward ad, opening a VIP
 * page, or opening a trial link or starting a payment. Callers configure it through chained
 * setters before calling show(), because onCreate reads those values when the dialog is first
 * built. show() then attaches the optional banner view, and a dismiss listener set with
 * setDismissCallback detaches it again. Ad results, payment and the countdown run in helper
 * classes and coroutines that receive this dialog and reach its internal fields.
 */
package app.drama.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.briletia.gumpert.common.shape.layout.ShapeFrameLayout
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import common.coroutine.AppScope
import app.debug.DebugConfigurator
import base.ktx.view.hide
import base.ktx.view.show
import app.ads.AdManager
import app.main.base.BaseTrackedActivity
import app.helper.AppHelper
import app.pay.CallbackWrapper
import app.drama.nav.StatusBarHelper
import app.config.manager.AccountManager
import app.config.manager.AppConfigManager
import app.auth.model.PayConf
import app.auth.model.WithdrawalOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class DramaUnlockDialog(context: BaseTrackedActivity) : BaseDialog(context) {
    internal val hostContext: BaseTrackedActivity = context
    private var cover: String = ""
    private var title: String = ""
    private var episode = 0
    private var unlocked = false
    /**
     * Supplies the tip text, price label, trial target, pay configuration, VIP flag and countdown
     * seconds; when null, those texts are null and the countdown starts from 0.
     */
    internal var drama: WithdrawalOption? = null
    internal var adListener: TwoStringCallback? = null
    internal var feedListener: CallbackWrapper? = null

    private var bannerView: View? = null

    /**
     * Dialog.onCreate runs on the first show(), so setters called after that point have no effect
     * on the views filled here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_drama_unlock_b)
        setupWindow()

        findViewById<ShapeTextView>(R.id.btn_take_it).setOnClickListener(this::onTakeItClick)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this::onCloseClick)
        findViewById<TextView>(R.id.btn_open_vip).setOnClickListener(this::onOpenVipClick)

        findViewById<TextView>(R.id.tv_title).text = "$title·第${episode}集"

        val adRewardText = "广告解锁${AppConfigManager.unlockNumber}集"
        findViewById<ShapeTextView>(R.id.btn_take_it).text = adRewardText

        findViewById<TextView>(R.id.tv_tip).text = drama?.text

        findViewById<ShapeTextView>(R.id.btn_test_vip).text = drama?.openMoney

        findViewById<ShapeTextView>(R.id.btn_test_vip).setOnClickListener(this::onTestVipClick)

        // VIP dramas hide the ad button, which leaves only the VIP and payment routes.
        if (drama?.isVipDrama == true) {
            findViewById<ShapeTextView>(R.id.btn_take_it).hide()
        } else {
            findViewById<ShapeTextView>(R.id.btn_take_it).show()
        }

        startCountdown(drama?.second ?: 0)

        setupAgreement()
    }

    /**
     * super.show() builds the layout first, so fl_banner exists before the banner is added; a view
     * can have only one parent, and the dismiss listener's removeAllViews lets the same banner be
     * added again.
     */
    override fun show() {
        super.show()

        if (bannerView != null) {
            findViewById<ShapeFrameLayout>(R.id.fl_banner).addView(bannerView)
        }
    }

    private fun onTakeItClick(it: View) {
        trackModuleElementClick("短剧详情", "广告解锁")
        showLoading()
        // Loading is shown before the ad request, and showRewardAd also starts a timeout alongside
        // it.
        showRewardAd()
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    private fun onOpenVipClick(it: View) {
        trackModuleElementClick("短剧详情", "其他会员免广告方式")
        DebugConfigurator.openUrl(context, AppConfigManager.vipTarget)
    }

    private fun onTestVipClick(it: View) {
        // A non-empty target opens that page; with a null or empty target the dialog falls back to
        // an in-app payment.
        if (!drama?.target.isNullOrEmpty()) {
            // With a null openMoney, a fixed label is tracked in its place.
            trackModuleElementClick("短剧解锁", drama?.openMoney ?: "￥0.01试用位置无内容默认参数")
            DebugConfigurator.openUrl(
                hostContext,
                drama?.target ?: ""
            )
        } else {
            startPayment()
        }
    }

    fun setCover(cover: String): DramaUnlockDialog {
        this.cover = cover
        return this
    }

    fun setEpisodeTitle(title: String): DramaUnlockDialog {
        this.title = title
        return this
    }

    fun setEpisode(episode: Int): DramaUnlockDialog {
        this.episode = episode
        return this
    }

    fun isUnlocked(): Boolean {
        return unlocked
    }

    fun setDrama(drama: WithdrawalOption?): DramaUnlockDialog {
        this.drama = drama
        return this
    }

    fun setAdListener(listener: TwoStringCallback): DramaUnlockDialog {
        adListener = listener
        return this
    }

    fun setFeedListener(listener: CallbackWrapper): DramaUnlockDialog {
        feedListener = listener
        return this
    }

    fun setBannerView(view: View?): DramaUnlockDialog {
        bannerView = view
        return this
    }

    /**
     * Replaces any dismiss listener set before, and clears the banner container before running f.
     */
    fun setDismissCallback(f: () -> Unit): DramaUnlockDialog {
        setOnDismissListener {
            findViewById<ShapeFrameLayout>(R.id.fl_banner).removeAllViews()
            f()
        }
        return this
    }

    fun setUnlocked(unlocked: Boolean) {
        this.unlocked = unlocked
    }

    private fun setupWindow() {
        // The decor view is null-checked for the saturation call, but the window itself is forced
        // non-null below.
        val window = window
        val decorView = window?.decorView
        // Render the dialog in grayscale when gray mode is on
        if (AppConfigManager.isOpenGrey == true) {
            // A saturation of 0 renders the whole dialog in grayscale, while 1 restores normal
            // colour.
            StatusBarHelper.getInstance().setSaturation(decorView, 0f)
        } else {
            StatusBarHelper.getInstance().setSaturation(decorView, 1f)
        }
        window!!.setGravity(Gravity.CENTER)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    private fun setupAgreement() {
        val text = "购买前请仔细阅读《会员服务协议》及《自动续费服务规则》"
        val builder = SpannableString(text)
        // Each span covers one bracketed title exactly, so the first starts at index 8 and ends at
        // 16; the second starts at 17 and ends at 27, the end of the text.
        val agreementStart = text.indexOf("《会员服务协议》")
        val agreementEnd = agreementStart + "《会员服务协议》".length
        builder.setSpan(UnlockAgreementSpan(this), agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val ruleStart = text.indexOf("《自动续费服务规则》")
        val ruleEnd = ruleStart + "《自动续费服务规则》".length
        builder.setSpan(
            UnlockRuleSpan(this),
            ruleStart,
            ruleEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod lets the text view pass taps on to its spans.
        findViewById<TextView>(R.id.tv_agreement).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_agreement).text = builder
    }

    private fun startPayment() {
        // Without a pay configuration the tap does nothing.
        val payConf: PayConf = drama?.payConf ?: return

        AppScope.launch(Dispatchers.Main) {
            payConfCoroutine(payConf, this@DramaUnlockDialog)
        }
    }

    private fun showRewardAd() {
        // An adType of 1 picks the ad_drama group, and any other value picks ad_drama_inter.
        val adGroupId = if (DramaApplication.instance.adType == 1) {
            context.getString(R.string.ad_drama)
        } else {
            context.getString(R.string.ad_drama_inter)
        }

        // The timeout coroutine runs at the same time as the ad load, not after it.
        AppScope.launch(Dispatchers.Main) {
            dramaUnlockLoadingTimeout()
        }

        AppHelper.loadRewardAd(
            hostContext,
            adGroupId, DramaApplication.instance.adType,
            DramaUnlockAdCallback(this)
        )
    }

    private fun showFeedAd() {
        val userId: String = AccountManager.getUserId().toString()
        val adGroupId = hostContext.getString(R.string.ad_feed_dialog)
        AdManager.loadFeed(
            hostContext,
            userId,
            adGroupId,
            315,
            146,
            BannerFeedAdCallback(this)
        )
    }

    private fun startCountdown(seconds: Int) {
        // The IntRef is a mutable box, so the countdown job can change the remaining seconds in
        // place.
        val newPeopleTime = Ref.IntRef().apply { this.element = seconds }

        // The countdown is started only once
        if (unlocked) {
            return
        }

        // The flag is set before the job is launched, so later calls return early and never start
        // a second countdown.
        unlocked = true

        AppScope.launch(Dispatchers.Main) {
            NewPeopleCountdownJob(newPeopleTime, this@DramaUnlockDialog).run()
        }
    }
}
