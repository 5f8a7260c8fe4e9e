/*
 * Connects the drama player widget's callbacks to the detail screen. It decides which episodes are
 * locked, updates the subtitle and info text, records progress, and opens an unlock dialog when
 * playback reaches a locked episode. Locking rests on the activity's lastIndex, and any episode
 * past it is blocked. launchAdIfTitled and the reward listeners raise lastIndex. They then move
 * the widget to mInitUnlockIndex + 1, the episode after the one last played, before telling the
 * SDK callback that the reward arrived.
 */
package app.drama.detail.ad

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.config.manager.AccountManager
import app.drama.dialog.DramaUnlockDialog
import app.drama.dialog.UnlockDramaDialog
import app.event.DramaEvent
import app.event.HistoryEvent
import app.pay.CallbackWrapper
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.jeremyliao.liveeventbus.LiveEventBus
import base.common.util.storage.prefs.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DramaEventListener(private val activity: DramaApiDetailActivity) : IDPDramaListener() {
  companion object {
    @JvmStatic
    fun launchAdIfTitled(activity: DramaApiDetailActivity, widget: IDPWidget, callback: IDPDramaListener.Callback?, title: String) {
      // An empty title does nothing: there is no index change, no callback and no account refresh.
      if (title.isNotEmpty()) {
        activity.lifecycleScope.launch {
          // The coroutine belongs to the activity's lifecycleScope, so it is cancelled if the
          // activity is destroyed first. The widget and views are touched on the main dispatcher.
          withContext(Dispatchers.Main) {
            // Unlocks up to outDrama.index, which onDPVideoPlay keeps equal to the episode last
            // played.
            activity.lastIndex = DramaApiDetailActivity.outDrama.index
            // For example, if mInitUnlockIndex is 5, the widget moves to episode 6.
            widget.setCurrentDramaIndex(activity.mInitUnlockIndex + 1)
            callback?.onDramaRewardArrived()
            AccountManager.refreshUserInfo()
          }
        }
      }
    }
  }

  override fun isNeedBlock(drama: DPDrama?, index: Int, map: Map<String?, Any?>?): Boolean {
    if (drama == null) {
      return false
    }
    // Only episodes past lastIndex are blocked. With lastIndex 3, index 3 plays and index 4 is
    // blocked. A null drama is never blocked.
    return index > activity.lastIndex
  }

  override fun onDPClose() {
    super.onDPClose()
  }

  override fun onDPPageChange(index: Int, map: Map<String?, Any?>?) {
    super.onDPPageChange(index, map)
    (map?.get("index") as? Int)?.let {
      // Status 0 shows the finished label, and any other status shows the ongoing label.
      if (DramaApiDetailActivity.outDrama.status == 0) {
        activity.findViewById<TextView>(R.id.tv_subtitle).text = "第${it}集 | 已完结"
      } else {
        activity.findViewById<TextView>(R.id.tv_subtitle).text = "第${it}集 | 连载中"
      }
    }
  }

  override fun onDPVideoCompletion(map: Map<String?, Any?>?) {
    super.onDPVideoCompletion(map)
    // Records stats for the finished episode, with drama_id turned into a string.
    activity.mDramaViewModel.recordStats(
      (map?.get("drama_id") as Long).toString(),
      map?.get("title") as String,
      map["index"] as Int)
  }

  override fun onDPVideoContinue(map: Map<String?, Any?>?) {
    super.onDPVideoContinue(map)
  }

  override fun onDPVideoPause(map: Map<String?, Any?>?) {
    super.onDPVideoPause(map)
  }

  override fun onDPVideoPlay(map: Map<String?, Any?>?) {
    super.onDPVideoPlay(map)
    (map?.get("index") as? Int)?.let {
      // If the map has no Int index, the previous mInitUnlockIndex is kept and is still written
      // out below.
      activity.mInitUnlockIndex = it
    }
    // outDrama.index is set before the DramaEvent is posted, so subscribers get the current
    // episode.
    DramaApiDetailActivity.outDrama.index = activity.mInitUnlockIndex
    AppPrefs.track(activity, DramaApiDetailActivity.outDrama.total, activity.mInitUnlockIndex)
    LiveEventBus.get(DramaEvent::class.java).post(DramaEvent(DramaApiDetailActivity.outDrama))
    LiveEventBus.get(HistoryEvent::class.java).post(HistoryEvent())
  }

  override fun onDramaSwitch(map: Map<String?, Any?>?) {
    super.onDramaSwitch(map)
    val title = map?.get("title") as? String
    val total = map?.get("total") as? Int
    val dramaInfo = activity.findViewById<TextView>(R.id.tv_info)
    // A missing title or total is printed as null in the info text.
    dramaInfo.text = String.format("《%s》共%d集", title, total)
  }

  override fun showAdIfNeeded(drama: DPDrama?, callback: Callback?, map: Map<String?, Any?>?) {
    super.showAdIfNeeded(drama, callback, map)
    // With no drama, or no widget below, no dialog is shown and the callback is never called.
    if (drama == null) {
      return
    }
    val widget: IDPWidget = activity.dpWidget ?: return
    // Members get the dialog with the unlock banner and an extra feed path through
    // LaunchAdConsumer, while others get the plain dialog. Both dialogs offer episode lastIndex +
    // 1, the first blocked one.
    if (AccountManager.isMember()) {
      DramaUnlockDialog(activity)
        .setEpisodeTitle(drama.title)
        .setCover(drama.coverImage)
        .setDrama(activity.mUnlockData)
        .setEpisode(activity.lastIndex + 1)
        .setBannerView(activity.mUnlockBanner)
        .setDismissCallback(DetailActivityRefreshAction(activity))
        .setAdListener(RewardDialogListener(activity, drama, widget, callback))
        .setFeedListener(CallbackWrapper.wrap(LaunchAdConsumer(activity, widget, callback)))
        .show()
    } else {
      UnlockDramaDialog(activity)
        .setTitle(drama.title)
        .setCover(drama.coverImage)
        .setEpisode(activity.lastIndex + 1)
        .setListener(SimpleRewardListener(activity, drama, widget, callback))
        .show()
    }
  }
}
