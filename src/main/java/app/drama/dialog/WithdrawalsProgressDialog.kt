/*
 * Shows the status of a withdrawal: the bold amount, two hint lines, the account name, and either
 * a progress animation with an optional flag label or a failure panel. Callers chain setMoney,
 * setHintTitle, setHintContent, setWithdrawalAccepted and setFlagText, then call show, which
 * writes all of these into the views on every call. The hasten button tracks the click, shows
 * loading and loads a reward ad whose result may request the WITHDRAWALS reward.
 */
package app.drama.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.config.manager.AppConfigManager
import app.config.manager.WithdrawalsConfigManager
import app.drama.nav.StatusBarHelper
import app.helper.AppHelper
import app.auth.model.RewardType
import cn.briletia.gumpert.common.shape.layout.ShapeLinearLayout
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import com.airbnb.lottie.LottieAnimationView
import common.coroutine.AppScope
import common.util.StringUtils
import common.ext.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WithdrawalsProgressDialog(context: Activity) : BaseDialog(context) {
    private val activity = context
    private var money = ""
    private var hintTitle = ""
    private var hintContent = ""
    private var name = ""
    private var withdrawalAccepted = false
    private var  flagText=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdrawals_progress)
        setupWindow()

        findViewById<ImageView>(R.id.iv_close).setOnClickListener { onCloseClick(it) }
        findViewById<ShapeLinearLayout>(R.id.btn_hasten_withdrawals)
            .setOnClickListener { onHastenClick(it) }
    }

    override fun show() {
        super.show()
        // For example, money "12.5" gives a bold "12.5元".
        val text = StringUtils.bold("$money" + "元")
        findViewById<TextView>(R.id.tv_money).text = text
        findViewById<TextView>(R.id.tv_hint_title).text = hintTitle
        findViewById<TextView>(R.id.tv_hint_content).text = hintContent
        // The account shown comes from the shared withdrawals config, not from this dialog's
        // fields; a null config leaves the view with empty text.
        findViewById<TextView>(R.id.tv_name).text = WithdrawalsConfigManager.withdrawalsConfig?.account
        // Accepted shows the animation and hides the failure panel; not accepted does the reverse.
        if (withdrawalAccepted) {
            ViewUtils.show(findViewById<LottieAnimationView>(R.id.la_withdrawals_progress))
            ViewUtils.hide(findViewById<LinearLayout>(R.id.ll_withdrawals_fail))
            // tv_flag is only ever made visible here, never hidden, so with no flag text it keeps
            // the visibility its layout gives it.
            if (flagText.isNotEmpty()){
                ViewUtils.show(findViewById<ShapeTextView>(R.id.tv_flag))
                findViewById<ShapeTextView>(R.id.tv_flag).text=flagText
            }
        } else {
            ViewUtils.show(findViewById<LinearLayout>(R.id.ll_withdrawals_fail))
            ViewUtils.hide(findViewById<LottieAnimationView>(R.id.la_withdrawals_progress))
        }
    }
    private fun onCloseClick(view: View) {
        dismiss()
    }
    private fun onHastenClick(view: View) {
        trackModuleElementClick("提现加速", "提现加速")
        showLoading()
        val adType = DramaApplication.instance.adType
        // adType 1 selects ad_withdrawals; any other value selects ad_withdrawals_inter.
        val adId =if (adType==1){
            context.getString(R.string.ad_withdrawals)
        }else{
            context.getString(R.string.ad_withdrawals_inter)
        }
        // Clears loading after 5 seconds even if the ad callback never arrives; the callback below
        // also clears it when it does run.
        AppScope.launch(Dispatchers.Main) {
            delay(5000)
            dismissLoading()
        }
        // A non-empty ad result requests the WITHDRAWALS reward with empty extra arguments; a
        // credited reward closes the dialog.
        AppHelper.loadRewardAd(activity, adId, DramaApplication.instance.adType) {
            dismissLoading()
            // An empty result stops here once loading is cleared, leaving the dialog open so the
            // user can retry or close.
            if (it.isNotEmpty()) {
                AppHelper.fetchByType(context, RewardType.WITHDRAWALS, "", "", ProgressResultHandler(this))
            }
        }

    }

    fun setMoney(money: String): WithdrawalsProgressDialog {
        this.money = money
        return this
    }

    fun setHintContent(hintContent: String): WithdrawalsProgressDialog {
        this.hintContent = hintContent
        return this
    }

    fun setHintTitle(hintTitle: String): WithdrawalsProgressDialog {
        this.hintTitle = hintTitle
        return this
    }

    private fun setupWindow() {
        val window = window
        val decorView = window?.decorView
        // Comparing with == true treats a null isOpenGrey as false, keeping full colour.
        if (AppConfigManager.isOpenGrey == true){
            StatusBarHelper.getInstance().setSaturation(decorView,0f)
        }else{
            StatusBarHelper.getInstance().setSaturation(decorView,1f)
        }
        // 设置窗口属性
        window!!.setGravity(Gravity.CENTER)
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setAttributes(attributes)
    }

    fun setWithdrawalAccepted(withdrawalAccepted: Boolean): WithdrawalsProgressDialog {
        this.withdrawalAccepted = withdrawalAccepted
        return this
    }

    fun setFlagText(flagText: String):WithdrawalsProgressDialog{
        this.flagText=flagText
        return this
    }

}
