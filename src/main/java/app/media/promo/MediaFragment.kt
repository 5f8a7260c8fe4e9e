/*
 * Wires the feed through initDrawFeed and counts finished countdown rounds in drawCount, each of
 * which launches rewardCoroutine. loadDraw guards itself, so repeated calls add the feed at most
 * once while a widget is held.
 */
package app.media.promo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.config.manager.WithdrawalsConfigManager
import app.drama.dialog.LevelUpHastenDialog
import app.drama.dialog.LotteryDialog
import app.main.base.BaseTrackedFragment
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget
import kotlinx.coroutines.launch

/**
 * A draw-video page with a floating red packet: each of the first three videos starts the
 * packet's countdown, and each finished round is one draw, rewarded through the backend.
 */
class MediaFragment : BaseTrackedFragment() {
    /**
     * FloatViewFactory builds this once per fragment, and initView adds it to fl_draw's sibling
     * fl_float.
     */
    val mFloatView: View by lazy(FloatViewFactory(this))
    /**
     * RoundEnd is the countdown's listener, so each completed round reaches it.
     */
    val countdown: PacketCountdown by lazy { PacketCountdown(MediaHbLottieFinder(this), RoundEnd()) }
    var drawCount = 0
    var drawLoaded = false
    val lotteryDialog: LotteryDialog by lazy(MediaLotteryDialogProvider(this))
    val hastenDialog: LevelUpHastenDialog by lazy(MediaHastenDialogProvider(this))
    private var drawWidget: IDPWidget? = null

    override fun getLayoutId() = R.layout.fragment_media

    override fun getPageName() = "视频"

    override fun shouldInitImmersion() = false

    override fun initView() {
        requireView().findViewById<FrameLayout>(R.id.fl_float).addView(mFloatView)
        initDrawFeed(this)
    }

    override fun setListener() {
        requireView().findViewById<View>(R.id.ll_lottery).setOnClickListener {
            WithdrawalsConfigManager.loadBoxConfig { lotteryDialog.setData(it).show() }
        }
        requireView().findViewById<View>(R.id.ll_hasten).setOnClickListener { hastenDialog.show() }
    }

    /** Reloads the lottery and speed-up entries. */
    fun refreshData() {
        WithdrawalsConfigManager.loadFloatDialogInfo(LotteryHastenBinder(this))
    }

    /** Puts the SDK's draw-video feed on the page, once. */
    fun loadDraw() {
        // On a first view with the SDK started, initDrawFeed's first loadDraw creates the widget,
        // the second returns here, and drawLoaded becomes true.
        if (drawWidget != null || !DPSdk.isStartSuccess()) return
        val widget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().listener(DrawVideoListener(this)))
        drawWidget = widget
        childFragmentManager.beginTransaction().replace(R.id.fl_draw, widget.fragment).commitAllowingStateLoss()
    }

    /**
     * stop() keeps RoundEnd from counting the cancel as a draw.
     */
    override fun onDestroyView() {
        drawWidget?.destroy()
        countdown.stop()
        super.onDestroyView()
    }

    /** A finished round is one more draw, and its reward. */
    private inner class RoundEnd : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The reward runs in the fragment's lifecycle scope, not the view's, so it can outlive
            // the view.
            drawCount++
            lifecycleScope.launch { rewardCoroutine(this@MediaFragment) }
        }
    }
}
