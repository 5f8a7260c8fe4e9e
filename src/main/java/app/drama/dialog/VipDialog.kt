/*
 * Shows a centred, non-cancelable VIP offer dialog built from a VipDataBean, with an optional
 * banner and a one-shot countdown. Callers chain setBean, setBanner and setOnDismissCallback, then
 * call show; onCreate inflates the layout, styles the window and binds the popup fields. The open
 * button either opens mBean.target or, when target is empty, requests payment through
 * AppCommonRepository and hands the order to AlipayHelper.
 */
package app.drama.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.auth.model.VipDataBean
import app.config.manager.AppConfigManager
import base.result.ApiResult
import app.debug.DebugConfigurator
import app.drama.nav.StatusBarHelper
import app.main.util.ImageLoader
import app.main.base.BaseTrackedActivity
import app.net.repository.AppCommonRepository
import app.pay.AlipayHelper
import common.coroutine.AppScope
import cn.briletia.gumpert.common.shape.layout.ShapeFrameLayout
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.widget.RoundCoordinateImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipDialog(private val context: BaseTrackedActivity) : BaseDialog(context) {
    internal val activity = context

    /**
     * Must be set via setBean before the dialog is first shown, because bindViews reads it and an
     * unset lateinit throws.
     */
    lateinit var mBean: VipDataBean
    private var banner: View? = null

    fun setBean(bean: VipDataBean): VipDialog {
        this.mBean = bean
        return this
    }

    fun setBanner(banner: View?): VipDialog {
        this.banner = banner
        return this
    }

    fun setOnDismissCallback(callback: () -> Unit): VipDialog {
        // Replaces any earlier dismiss listener. Emptying fl_banner detaches the banner so the
        // same View can be added again later, since addView throws for a child that already has a
        // parent.
        setOnDismissListener {
            findViewById<ShapeFrameLayout>(R.id.fl_banner).removeAllViews()
            callback()
        }
        return this
    }

    var countdownStarted = false

    private fun startCountdown(count: Int) {
        var countDownSeconds = count
        // Runs only once per dialog
        if (countdownStarted) {
            return
        }
        countdownStarted = true
        // Starts on Main, so the loop runs after show() has marked the dialog as showing (started on
        // IO it raced show() and could end before the first tick).
        AppScope.launch {
            // Each tick shows the current value and then waits a second. For count 3 the timer
            // reads 3, 2, 1, and the loop exits once the value reaches 0 or the dialog stops
            // showing.
            while (countDownSeconds > 0 && isShowing) {
                withContext(Dispatchers.Main) {
                    // The view update runs on Main.
                    findViewById<TextView>(R.id.tv_timer).text = "$countDownSeconds"
                }
                countDownSeconds--
                delay(1000)
            }
        }
    }

    private fun bindViews() {
        // With no popup there is no countdown, and the text fields are set to null.
        mBean.popup?.let {
            startCountdown(it.second)
        }
        findViewById<TextView>(R.id.tv_tip).text = mBean.popup?.text
        findViewById<TextView>(R.id.btn_open_vip).text = mBean.popup?.openMoney
        findViewById<TextView>(R.id.btn_open_vip).setOnClickListener(this::onVipClicked)
        findViewById<RoundCoordinateImageView>(R.id.image).run {
            ImageLoader.load(this, mBean.popup?.icon)
        }
    }

    private fun setupWindow() {
        val dialogWindow = window
        val decorView = dialogWindow?.decorView
        // Saturation 0 draws the window in greyscale; a null isOpenGrey counts as not grey.
        if (AppConfigManager.isOpenGrey == true) {
            StatusBarHelper.getInstance().setSaturation(decorView, 0.0f)
        } else {
            StatusBarHelper.getInstance().setSaturation(decorView, 1.0f)
        }
        dialogWindow!!.setGravity(Gravity.CENTER)
        val layoutParams = dialogWindow.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = layoutParams
    }

    /**
     * Does nothing when payConf is null. On a non-success result the dialog stays open; on success
     * it dismisses first, then pays only if zfbParams is present, with no result listener.
     */
    private fun startPayment() {
        mBean.payConf?.let { payConf ->
            AppScope.launch(Dispatchers.IO) {
                val payVip = AppCommonRepository.payVip(
                    payConf.way, payConf.userEnv, payConf.type, payConf.channel
                )
                if (payVip is ApiResult.Success) {
                    withContext(Dispatchers.Main) {
                        dismiss()
                        val info = payVip.data
                        info.zfbParams?.let {
                            AlipayHelper.pay(it.orderInfo, context, null)
                        }
                    }
                }
            }
        }
    }

    private fun onVipClicked(view: View) {
        // A non-empty target takes priority: the click is tracked and the URL opened, and no
        // payment is started.
        if (mBean.target.isNotEmpty()) {
            val openMoney = mBean.popup?.openMoney ?: "0.01试用会员免广告"
            trackModuleElementClick("VIP专属", openMoney)
            DebugConfigurator.openUrl(context, mBean.target)
        } else {
            startPayment()
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vip)
        setupWindow()
        // The back key cannot cancel the dialog; the close button, a successful payment or a
        // caller's dismiss closes it.
        setCancelable(false)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this::onCloseClicked)
        bindViews()
    }

    override fun show() {
        // super.show runs onCreate on the first show, so fl_banner exists only after this call.
        super.show()
        banner?.let {
            findViewById<ShapeFrameLayout>(R.id.fl_banner).addView(it)
        }
    }
}
