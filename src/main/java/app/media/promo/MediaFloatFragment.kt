/*
 * Builds its feed directly in initView and counts packet rounds in count. PlaybackListener reads
 * count to decide whether a play starts a new round. bindData loads the lottery entry and the
 * promo danmaku, and setListener wires the lottery and packet taps. The float view and the
 * countdown live as long as the fragment, while the feed widget and the danmaku coroutine belong
 * to each view.
 */
package app.media.promo

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.config.manager.WithdrawalsConfigManager
import app.drama.dialog.LotteryDialog
import app.drama.dialog.OpenHbDialog
import app.drama.dialog.RewardDialog
import app.main.base.BaseTrackedActivity
import app.main.base.BaseTrackedFragment
import app.net.repository.AppCommonRepository
import base.danmu.DanMuController
import base.result.ApiResult
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import kotlinx.coroutines.launch

/**
 * The MEDIA tab: the content SDK's draw-video feed under a floating red packet and a danmaku of
 * withdrawals. The packet's countdown runs while a video plays, three rounds to a packet ("n/3");
 * the full packet opens the red packet dialog, and its reward starts the rounds over.
 */
class MediaFloatFragment : BaseTrackedFragment() {
    /**
     * Inflated with no parent on first use and then kept across view rebuilds.
     */
    val floatView: View by lazy { View.inflate(requireContext(), R.layout.item_floast_media, null) }
    /**
     * Reads the la_hb animation view on every frame; CountAnimListener hears each round's end.
     */
    val pocketTimer: PacketCountdown by lazy { PacketCountdown({ floatView.findViewById(R.id.la_hb) }, CountAnimListener(this)) }

    /** Rounds finished on the current packet. */
    var count = 0
    val lotteryDialog: LotteryDialog by lazy { LotteryDialog(requireActivity() as AppCompatActivity) }
    val rewardDialog: RewardDialog by lazy { RewardDialog(requireActivity()) }
    private val openHbDialog: OpenHbDialog by lazy { OpenHbDialog(requireActivity() as BaseTrackedActivity) }
    private var drawWidget: IDPWidget? = null

    override fun getLayoutId() = R.layout.fragment_media

    override fun getPageName() = "视频"

    override fun shouldInitImmersion() = false

    override fun initView() {
        // The kept float view leaves the view this tab had before it was rebuilt.
        (floatView.parent as? ViewGroup)?.removeView(floatView)
        requireView().findViewById<FrameLayout>(R.id.fl_float).addView(floatView)
        // Without a started SDK this view gets no feed, but bindData still loads the lottery entry
        // and the danmaku.
        if (DPSdk.isStartSuccess()) {
            val widget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().listener(PlaybackListener()))
            drawWidget = widget
            childFragmentManager.beginTransaction().replace(R.id.fl_draw, widget.fragment).commitAllowingStateLoss()
        }
    }

    override fun bindData() {
        // The lottery entry shows only when the info has a box. The box's count and total reach
        // the dialog as strings, so 2 and 5 become "2" and "5". view?. skips the update when the
        // info arrives after the view is gone.
        WithdrawalsConfigManager.loadFloatDialogInfo { info ->
            view?.findViewById<View>(R.id.ll_lottery)?.visibility = if (info?.box != null) View.VISIBLE else View.GONE
            info?.box?.let { lotteryDialog.setMode(it.state).setCount(it.count.toString()).setTotal(it.total.toString()) }
        }
        // Runs in the view's lifecycle scope, so the request is cancelled with the view; a failed
        // request shows no danmaku.
        viewLifecycleOwner.lifecycleScope.launch {
            val promo = AppCommonRepository.requestEventDialogInfo(PROMO_PAGE)
            if (promo is ApiResult.Success) {
                DanMuBuilder.showPromo(requireContext(), requireView().findViewById<DanMuController>(R.id.dm_promo), promo.data)
            }
        }
    }

    override fun setListener() {
        requireView().findViewById<View>(R.id.ll_lottery).setOnClickListener {
            WithdrawalsConfigManager.loadBoxConfig(LotteryDialogShower(this))
        }
        floatView.findViewById<View>(R.id.la_pocket_pop).setOnClickListener {
            // Tapping the pop view opens the red packet dialog, and RewardDialogListener receives
            // its outcome.
            openHbDialog.setListener(RewardDialogListener(this)).show()
        }
    }

    /**
     * Always restarts the round from zero progress.
     */
    fun startCountdown() = pocketTimer.start()

    override fun onDestroyView() {
        drawWidget?.destroy()
        pocketTimer.stop()
        super.onDestroyView()
    }

    /** The countdown follows playback while the packet has rounds left. */
    private inner class PlaybackListener : IDPDrawListener() {
        override fun onDPVideoPlay(map: Map<String, Any>?) {
            // Count 1 with no round started starts one, and count 1 with a paused round resumes
            // it. Count 3 only resumes, which does nothing unless a round is paused.
            if (count < 3 && !pocketTimer.isRunning()) startCountdown() else pocketTimer.resume()
        }

        /**
         * Pausing keeps the round started, so the next play resumes it instead of restarting it.
         */
        override fun onDPVideoPause(map: Map<String, Any>) = pocketTimer.pause()

        override fun onDPVideoContinue(map: Map<String, Any>) = pocketTimer.resume()
    }

    companion object {
        /** The page type of the withdrawal messages the danmaku shows. */
        const val PROMO_PAGE = "media"
    }
}
