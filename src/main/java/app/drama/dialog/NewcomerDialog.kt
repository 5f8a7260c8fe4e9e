/*
 * Shows the newcomer reward dialog, which only its own buttons can close. Tapping the gold icon
 * shows the inherited loading dialog and starts a reward ad. The withdraw button opens
 * WithdrawalsActivity from the host activity and then dismisses, and the close icon just
 * dismisses. startButtonAnimation and runNewcomerTask are internal, so other code in the module
 * can start the button pulse or request the newcomer reward, passing this dialog to the callback.
 */
package app.drama.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.auth.model.RewardType
import app.config.manager.AppConfigManager
import app.drama.nav.StatusBarHelper
import app.helper.AppHelper
import app.main.base.BaseTrackedActivity
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.withdrawals.WithdrawalsActivity
import com.airbnb.lottie.LottieAnimationView
import common.coroutine.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewcomerDialog(private val hostContext: BaseTrackedActivity) : BaseDialog(hostContext) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_newcomer)
        // Both are needed: one blocks outside taps, the other blocks the back key.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setupWindow()
        findViewById<LottieAnimationView>(R.id.iv_open_gold).setOnClickListener(::onOpenGoldClick)
        findViewById<ShapeTextView>(R.id.btn_to_withdrawals).setOnClickListener(::onWithdrawClick)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(::onCloseClick)
    }

    /**
     * Pulses the withdraw button between 90% and full size for as long as it is shown.
     */
    internal fun startButtonAnimation() {

        val buttonView = findViewById<ShapeTextView>(R.id.btn_to_withdrawals)

        val scaleXAnimator = ObjectAnimator.ofFloat(buttonView, "scaleX", 0.9f, 1f)

        val scaleYAnimator = ObjectAnimator.ofFloat(buttonView, "scaleY", 0.9f, 1f)

        // Repeating is set on each child animator because AnimatorSet has no repeat count of its
        // own.
        scaleXAnimator.repeatCount = ObjectAnimator.INFINITE
        scaleYAnimator.repeatCount = ObjectAnimator.INFINITE
        scaleXAnimator.repeatMode = ObjectAnimator.REVERSE
        scaleYAnimator.repeatMode = ObjectAnimator.REVERSE

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        // Set on the AnimatorSet, so it applies to both children: each half-cycle takes 500 ms, a
        // full pulse 1 s.
        animatorSet.duration = 500
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.start()
    }

    private fun onOpenGoldClick(view: View) {

        showLoading()
        // The loading dialog is hidden after a fixed 5 s, whatever the ad does. The wait runs in
        // AppScope, not in anything tied to this dialog, and the dismissal switches to Main
        // because dialogs must be changed on the UI thread.
        AppScope.launch(Dispatchers.IO) {
            delay(5000L) // 5 seconds
            withContext(Dispatchers.Main) {
                dismissLoading()
            }
        }

        // The ad is loaded against the host activity, and NewcomerAdCallback receives this dialog.
        AppHelper.loadRewardAd(hostContext, context.getString(R.string.ad_newcomer), 1,
            NewcomerAdCallback(this))
    }

    private fun onWithdrawClick(view: View) {

        hostContext.startActivity(Intent(hostContext, WithdrawalsActivity::class.java))
        dismiss()
    }

    private fun onCloseClick(view: View) {

        dismiss()
    }

    /**
     * Asks for the NEWCOMER reward type and passes this dialog to NewcomerRewardCallback.
     */
    internal fun runNewcomerTask() {
        AppHelper.fetchByType(context, RewardType.NEWCOMER, callback = NewcomerRewardCallback(this))
    }

    /**
     * In grey mode the decor view is drawn without colour, otherwise in full colour; the window is
     * centred, full width and as tall as its content.
     */
    private fun setupWindow() {
        val window = this.window
        val decorView = window?.decorView
        if (AppConfigManager.isOpenGrey==true) {
            StatusBarHelper.getInstance().setSaturation(decorView, 0f)
        } else {
            StatusBarHelper.getInstance().setSaturation(decorView, 1f)
        }

        // Throws if the dialog has no window.
        window!!.setGravity(Gravity.CENTER)
        val p = window.attributes
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = p
    }
}
