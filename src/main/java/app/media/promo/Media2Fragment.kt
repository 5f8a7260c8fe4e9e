/*
 * The page is built in stages: initView sets up the float view and the paused countdown,
 * Media2FeedInitializer adds the feed, and setListener wires the taps. onDestroyView tears down
 * the feed widget and the countdown. The float view, the countdown and the dialogs live as long as
 * the fragment, while the feed widget belongs to each view.
 */
package app.media.promo

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.config.manager.WithdrawalsConfigManager
import app.drama.dialog.LevelUpHastenDialog
import app.drama.dialog.LotteryDialog
import app.drama.dialog.OpenHbDialog
import app.drama.dialog.RewardDialog
import app.main.base.BaseTrackedFragment
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget

/**
 * The MEDIAB tab: the content SDK's draw-video feed under a floating red packet. The packet's
 * countdown runs while a video plays; a full round turns the packet into its open form, which
 * opens the red packet dialog, and the reward restarts the countdown. The lottery and speed-up
 * entries follow the server's float dialog info.
 */
class Media2Fragment : BaseTrackedFragment() {
    /**
     * Inflated once per fragment instance and reused across view rebuilds.
     */
    val mFloatView: View by lazy(Media2FloatViewFactory(this))
    /**
     * The countdown looks the packet view up through the finder on every frame instead of holding
     * it.
     */
    val countdown: PacketCountdown by lazy { PacketCountdown(FloatHbLottieFinder(this), FloatPocketAnimListener(this)) }

    /** The countdown follows the player, so the feed's listener drives it under this name. */
    val videoPlayer: PacketCountdown get() = countdown
    /**
     * Media2FeedInitializer sets this after the first feed load. As a fragment field it keeps its
     * value when the view is rebuilt, so a rebuilt view does not call loadDraw again.
     */
    var drawLoaded = false
    /**
     * The dialogs are built on first use and then reused for the fragment's life.
     */
    val lotteryDialog: LotteryDialog by lazy(MediaLotteryDialogFactory(this))
    val hastenDialog: LevelUpHastenDialog by lazy(MediaHastenDialogFactory(this))
    val rewardDialog: RewardDialog by lazy(MediaRewardDialogFactory(this))
    private val openHbDialog: OpenHbDialog by lazy(MediaOpenHbDialogFactory(this))
    private var drawWidget: IDPWidget? = null

    override fun getLayoutId() = R.layout.fragment_media

    override fun getPageName() = "视频"

    override fun shouldInitImmersion() = false

    override fun initView() {
        // The kept float view leaves the view this tab had before it was rebuilt.
        (mFloatView.parent as? ViewGroup)?.removeView(mFloatView)
        requireView().findViewById<FrameLayout>(R.id.fl_float).addView(mFloatView)
        // The first round waits, paused, for the first video to play.
        countdown.start()
        countdown.pause()
        Media2FeedInitializer(this).run()
    }

    override fun setListener() {
        findCachedViewById(R.id.ll_lottery).setOnClickListener { WithdrawalsConfigManager.loadBoxConfig(Media2LotteryDialogShower(this)) }
        findCachedViewById(R.id.ll_hasten).setOnClickListener { hastenDialog.show() }
        mFloatView.findViewById<View>(R.id.la_pocket_pop).setOnClickListener {
            openHbDialog.setListener(RewardCallback(this)).show()
        }
    }

    /**
     * Looks the view up afresh on each call and throws when the fragment has no view.
     */
    fun findCachedViewById(id: Int): View = requireView().findViewById(id)

    /** Reloads the lottery and speed-up entries. */
    fun refreshData() {
        WithdrawalsConfigManager.loadFloatDialogInfo(LotteryStateObserver(this))
    }

    /** Puts the SDK's draw-video feed on the page. */
    fun loadDraw() {
        // Each call builds a new widget and replaces whatever fragment sits in fl_draw; drawLoaded
        // keeps Media2FeedInitializer to one call.
        val widget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().listener(DrawListener(this)))
        drawWidget = widget
        // commitAllowingStateLoss lets this run after state is saved, though the transaction is
        // then lost if the activity is restored.
        childFragmentManager.beginTransaction().replace(R.id.fl_draw, widget.fragment).commitAllowingStateLoss()
    }

    /**
     * stop() detaches the round-end listener before cancelling, so tearing the view down reports
     * no finished round.
     */
    override fun onDestroyView() {
        drawWidget?.destroy()
        countdown.stop()
        super.onDestroyView()
    }
}
