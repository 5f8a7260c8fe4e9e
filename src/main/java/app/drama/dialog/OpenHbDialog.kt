/*
 * Runs a two-step reward flow: an opening panel whose button plays a reward ad, then a panel that
 * shows the amount won and a list of records. onAllTakeClick shows loading, starts the loading
 * timeout on an IO coroutine and loads the ad. A non-empty ad result leads to fetchReward, whose
 * reply updates the money and exp fields and either switches panels or closes the dialog. Those
 * two fields are shared with onCloseClick, which reports them to the listener, and show always
 * returns to the opening panel.
 */
package app.drama.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briletia.gumpert.common.shape.layout.ShapeLinearLayout
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import de.hdodenhof.circleimageview.CircleImageView
import app.auth.model.RewardType
import app.config.manager.AppConfigManager
import app.config.manager.WithdrawalsConfigManager
import app.drama.dialog.adapter.OpenHbAdapter
import app.drama.nav.StatusBarHelper
import app.event.RewardClaimedEvent
import app.helper.AppHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import common.coroutine.AppScope
import common.ext.ViewUtils
import app.main.util.ImageLoader
import app.main.base.BaseTrackedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OpenHbDialog(context: BaseTrackedActivity) : BaseDialog(context) {
    /**
     * Kept with its BaseTrackedActivity type for loadRewardAd, while context is the dialog's plain
     * Context.
     */
    private var activity: BaseTrackedActivity = context
    private var listener: TwoStringCallback? = null
    /**
     * Money and exp are strings compared with "0" as text. They hold the last reward and start at
     * "0".
     */
    private var money: String = "0"
    private var exp: String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_hb)
        setupWindow()
        findViewById<RecyclerView>(R.id.rv_recode).layoutManager = LinearLayoutManager(
            context
        )
        findViewById<RecyclerView>(R.id.rv_recode).adapter = adapter
        findViewById<ImageView>(R.id.iv_all_take).setOnClickListener(::onAllTakeClick)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(::onCloseClick)
    }

    override fun show() {
        super.show()
        // Resets to the opening panel on every show, so a dialog shown again after a reward starts
        // over. The head image falls back to an empty string when there is no balance.
        ViewUtils.show(findViewById<ConstraintLayout>(R.id.cons_open_hb))
        ViewUtils.hide(findViewById<ShapeLinearLayout>(R.id.ll_open_list))
        ImageLoader.load(
            findViewById<CircleImageView>(R.id.iv_head_image),
            WithdrawalsConfigManager.instance.balance?.headImg ?: "",
        )
    }

    private fun fetchReward(){
        AppHelper.fetchByType(context, RewardType.MEDIA,"3",""){
            // A null result leaves the dialog unchanged. Any non-null result posts RewardClaimedEvent and
            // refreshes withdrawals info, whatever the money.
            if(it != null){
                LiveEventBus.get(RewardClaimedEvent::class.java).post(RewardClaimedEvent(it.money, it.exp))
                WithdrawalsConfigManager.instance.refreshWithdrawalsInfo()
                exp = it.exp
                money = it.money
                // This is a plain string comparison: "0" counts as no money and takes the else
                // branch, while "0.00" would show the list panel.
                if("0" != it.money) {
                    findViewById<TextView>(R.id.tv_money).text = it.money
                    adapter.setNewInstance(it.log)
                    ViewUtils.hide(findViewById<ConstraintLayout>(R.id.cons_open_hb))
                    ViewUtils.show(findViewById<ShapeLinearLayout>(R.id.ll_open_list))
                }else{
                    // The dialog is dismissed before the callback, which gets "0" for money and
                    // the exp just stored.
                    dismiss()
                    listener?.onResult("0",exp)
                }
            }

        }
    }
    private fun onAllTakeClick(view: View) {
        showLoading()
        var adScenario =
            if (DramaApplication.instance.adType == 1) context.getString(R.string.ad_media) else context.getString(
                R.string.ad_media_inter
            )
        // Launched on IO in AppScope, so it runs alongside the ad load below rather than before
        // it.
        AppScope.launch(Dispatchers.IO ) {
            openHbLoadingTimeout()
        }
        AppHelper.loadRewardAd(
            activity,
            adScenario,
            DramaApplication.instance.adType
        ) {
            // Loading is cleared on every callback. Only a non-empty result calls fetchReward, so
            // an empty one leaves the opening panel showing.
            dismissLoading()
            if (it.isNotEmpty()) {
                fetchReward()
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
        // Reports the money and exp of the last reward, "0" and "0" before any.
        listener?.onResult(money,exp)
    }

    private fun setupWindow() {
        val window = window
        if(AppConfigManager.isOpenGrey==   true){

            StatusBarHelper.getInstance().setSaturation(window?.decorView, 0f)
        }else{
            StatusBarHelper.getInstance().setSaturation(window?.decorView, 1f)

        }
        window!!.run {
            // Centred at full width, with a height that fits the content.
            setGravity(Gravity.CENTER)
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }
    }

    fun setListener(listener: TwoStringCallback):OpenHbDialog{
        this.listener = listener
        return this
    }


    /**
     * Built on first access in onCreate. The same instance later receives the record list in
     * fetchReward.
     */
    private val adapter: OpenHbAdapter by lazy {
        OpenHbAdapter()
    }
}
