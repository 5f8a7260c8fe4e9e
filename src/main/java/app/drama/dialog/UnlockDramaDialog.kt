/*
 * Asks the user to unlock a drama episode, either by watching a reward ad or by opening the VIP
 * page, and reports the unlock reward to a listener. Callers chain setTitle, setEpisode, setCover
 * and setListener before the first show, because onCreate reads title, episode and cover only
 * once. The unlock button tracks the click, shows loading and loads an ad. onRewarded, reached for
 * a granted ad, fetches the UNLOCK reward, dismisses the dialog, passes money and exp to the
 * listener and broadcasts the claim.
 */
package app.drama.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.config.manager.AppConfigManager
import app.drama.nav.StatusBarHelper
import app.event.RewardClaimedEvent
import app.helper.AppHelper
import app.config.manager.WithdrawalsConfigManager
import app.auth.model.RewardType
import com.jeremyliao.liveeventbus.LiveEventBus
import app.main.base.BaseTrackedActivity
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import common.coroutine.AppScope
import app.debug.DebugConfigurator
import common.util.StringUtils
import app.main.util.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UnlockDramaDialog(context: BaseTrackedActivity) : BaseDialog(context) {
    /**
     * The activity is kept under its own type because loadRewardAd and fetchByType receive host
     * rather than the dialog's context.
     */
    private val host = context
    private var listener: TwoStringCallback? = null
    private var episode = 0
    private var title = ""
    private var cover = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_drama_unlock)

        setupWindow()
        findViewById<ShapeTextView>(R.id.btn_take_it).setOnClickListener { onTakeItClick(it) }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { onCloseClick(it) }
        findViewById<ShapeTextView>(R.id.btn_open_vip).setOnClickListener { onOpenVipClick(it) }
        val tvContent=findViewById<TextView>(R.id.tv_content)
        // These texts are built once in onCreate, so config values that change later appear only
        // in a newly created dialog.
        tvContent.text="可看广告可解锁【${AppConfigManager.unlockNumber}】集"
        val value=AppConfigManager.currentConfig?.max4.toString()
        val span=StringUtils.highlight(value + "元奖励",
            context.resources.getColor(R.color.color_F83D40))
        val builder = SpannableStringBuilder()
            .append("并获得最高")
            .append(span)
        val tvMoney=findViewById<TextView>(R.id.tv_money)
        tvMoney.text=builder
        val tvTitle=findViewById<TextView>(R.id.tv_title)
        // With title "X" and episode 5, the header shows X, the separator and episode 5. If the
        // setters are not called before the first show, the defaults are used instead.
        tvTitle.text="${this.title}·第${this.episode}集"

        val ivCover=findViewById<ImageView>(R.id.iv_cover)
        ImageLoader.load(ivCover, cover, 0, 0, true)
    }



    private fun onOpenVipClick(view: View) {
        trackModuleElementClick("短剧解锁", "会员解锁短剧")
        DebugConfigurator.openUrl(context, AppConfigManager.vipTarget)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onTakeItClick(view: View) {
        trackModuleElementClick("短剧解锁", "解锁短剧")
        showLoading()
        showAd()
    }

    fun setListener(listener: TwoStringCallback): UnlockDramaDialog {
        this.listener = listener
        return this
    }

    fun setCover(cover: String): UnlockDramaDialog {
        this.cover = cover
        return this
    }

    fun setEpisode(episode: Int): UnlockDramaDialog {
        this.episode = episode
        return this
    }

    fun setTitle(title: String): UnlockDramaDialog {
        this.title = title
        return this
    }

    private fun showAd() {
        val adType = DramaApplication.instance.adType
        // adType 1 selects the ad_drama unit; any other value selects ad_drama_inter.
        val adId =if (adType==1){
            context.getString(R.string.ad_drama)
        }else{
            context.getString(R.string.ad_drama_inter)
        }
        // Runs separately from the ad load, so the loading indicator is cleared after 5 seconds
        // whether or not the ad has responded.
        AppScope.launch(Dispatchers.Main){
            delay(5000)
            dismissLoading()
        }
        // An empty result leaves the dialog open so the user can retry or close it. A non-empty
        // result claims the UNLOCK reward, which goes to the listener and dismisses the dialog.
        AppHelper.loadRewardAd(host, adId, DramaApplication.instance.adType, UnlockDramaAdCallback(this))

    }

    /** A granted reward ad: claims the UNLOCK reward. */
    internal fun onRewarded() {
        AppHelper.fetchByType(
            host,
            RewardType.UNLOCK,
            "",
            ""
        ) {
            // A null reward result is ignored, so the dialog stays open and the listener is not
            // called.
            it?.let {
                // The dialog is dismissed before the listener runs. After that, other screens are
                // notified through RewardClaimedEvent and the withdrawal info is refreshed.
                dismiss()
                listener?.onResult(it.money, it.exp)
                LiveEventBus.get(RewardClaimedEvent::class.java).post(RewardClaimedEvent(it.money, it.exp))
                WithdrawalsConfigManager.refreshWithdrawalsInfo()
            }
        }
    }

    private fun setupWindow() {
        val window = window
        val decorView = window?.decorView
        // isOpenGrey is nullable, so null is treated like false and gives saturation 1.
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

}
