/*
 * Shows an upgrade-speed popup that either prompts the user to open more red packets for
 * experience or, in its reward state, claims a hasten reward and displays it. Callers set count,
 * exp and state through the chained setters and then call show. show fills the prompt texts from
 * count and exp and uses state to pick which frame is visible. In state 1, show also starts
 * loadReward, which requests the reward in AppScope, broadcasts it, refreshes withdrawal info and
 * writes the reward and next-goal texts into this dialog's views.
 */
package app.drama.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import app.config.manager.AppConfigManager
import app.config.manager.WithdrawalsConfigManager
import app.drama.nav.StatusBarHelper
import app.event.RewardClaimedEvent
import app.net.repository.WalletRepository
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R
import com.jeremyliao.liveeventbus.LiveEventBus
import common.coroutine.AppScope
import base.result.ApiResult
import common.util.StringUtils
import common.ext.ViewUtils
import kotlinx.coroutines.launch

class LevelUpHastenDialog(context: Context) : Dialog(context, R.style.DialogNoTranslucent) {
    /**
     * count and exp are kept as text and inserted unchanged into the highlighted title; both start
     * as "0" until a setter replaces them.
     */
    private var count = "0"
    private var exp = "0"
    /**
     * 0 shows the hint frame, and 1 shows the reward frame and loads the reward. Any other value
     * leaves both frames as the layout defines them and loads nothing.
     */
    private var state = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lev_up_hasten)
        // Runs once per creation, after setContentView, so the grey filter and full-width sizing
        // are not reapplied on later shows.
        setupWindow()

        val tvColse=findViewById<ShapeTextView>(R.id.tv_colse)
        tvColse.setOnClickListener { onCloseClick(it) }
        val  tvColse2=findViewById<ShapeTextView>(R.id.tv_colse2)
        tvColse2.setOnClickListener { onCloseSecondClick(it) }
    }

    override fun show() {
        // super.show() runs first because it triggers onCreate on the first show, so the views
        // looked up below exist by then.
        super.show()
        val countValue=StringUtils.highlight(count,context.resources.getColor(R.color.color_E2251B))
        val expValue=StringUtils.highlight(exp,context.resources.getColor(R.color.color_E2251B))
        findViewById<TextView>(R.id.tv_title).text=SpannableStringBuilder()
            .append("再开")
            .append(countValue)
            .append("次红包,最高奖励")
            .append(expValue)
            .append("经验值")
        // The hint title highlights the two key phrases in the same red used for the numbers.
        val upgrade=StringUtils.highlight("提升等级",context.resources.getColor(R.color.color_E2251B))
        val withdrawal=StringUtils.highlight("提现资格",context.resources.getColor(R.color.color_E2251B))

        val tvHintTitle=findViewById<TextView>(R.id.tv_hint_title)
        tvHintTitle.text= SpannableStringBuilder()
            .append("经验值可最高")
            .append(upgrade)
            .append(",获得")
            .append(withdrawal)

        if (state==0){
            ViewUtils.show(findViewById<FrameLayout>(R.id.fl_hint))
            ViewUtils.hide(findViewById<FrameLayout>(R.id.fl_has_reward))
        }else if (state==1){
            ViewUtils.hide(findViewById<FrameLayout>(R.id.fl_hint))
            ViewUtils.show(findViewById<FrameLayout>(R.id.fl_has_reward))
            // Each show in state 1 starts a new hastenReward request; nothing here guards against
            // repeated shows.
            loadReward()
        }

    }

    private fun onCloseSecondClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    fun setCount(count: String): LevelUpHastenDialog {
        this.count = count
        return this
    }

    fun setExp(exp: String): LevelUpHastenDialog {
        this.exp = exp
        return this
    }

    fun setState(state: Int): LevelUpHastenDialog {
        this.state = state
        return this
    }

    private fun setupWindow() {
        val window = window
        val decorView = window?.decorView
        // Comparing with == true treats a null isOpenGrey as false, which gives saturation 1 (full
        // colour).
        if (AppConfigManager.isOpenGrey == true){
            StatusBarHelper.getInstance().setSaturation(decorView,0f)
        }else{
            StatusBarHelper.getInstance().setSaturation(decorView,1f)
        }
        // 设置窗口属性
        window!!.setGravity(Gravity.CENTER)
        val attributes: WindowManager.LayoutParams = window.attributes
        // Full width and content height; the CENTER gravity set above places it vertically.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setAttributes(attributes)
    }


    private fun loadReward() {
        AppScope.launch {
            val result = WalletRepository.hastenReward()
            // Any result other than Success does nothing, so the reward frame keeps the text from
            // its layout.
            if (result is ApiResult.Success) {
                val data = result.data
                // RewardClaimedEvent is posted and withdrawals info refreshed before any view is
                // updated, so other screens see the new values even if the text update fails.
                LiveEventBus.get(RewardClaimedEvent::class.java).post(RewardClaimedEvent(data.money, data.exp))
                WithdrawalsConfigManager.refreshWithdrawalsInfo()
                val valueText=SpannableStringBuilder()
                val expText=StringUtils.highlight("${data.exp}经验值",context.resources.getColor(R.color.color_E2251B))
                valueText.append("已获得奖励")
                valueText.append(expText)
                findViewById<TextView>(R.id.tv_has_reward).text=valueText
                // apply returns the non-null popup, so the ?: branch runs only when popup is null
                // and then hides tv_hint_content. For example, needNum 3 and exp 50 give a
                // next-goal line with 3 and 50 in red.
                data.popup?.apply {
                    val countText=StringUtils.highlight("${this.needNum}",context.resources.getColor(R.color.color_E2251B))
                    val expNum=StringUtils.highlight("${this.exp}",context.resources.getColor(R.color.color_E2251B))
                    val builder=SpannableStringBuilder()
                    builder.append("再开")
                    builder.append(countText)
                    builder.append("个红包,可最高奖励")
                    builder.append(expNum)
                    builder.append("经验值")
                    findViewById<TextView>(R.id.tv_hint_content).text=builder
                }?:ViewUtils.hide(findViewById<TextView>(R.id.tv_hint_content))
            }
        }
    }
}
