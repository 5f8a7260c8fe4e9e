package app.drama.detail.ad

import app.config.manager.AppConfigManager
import app.drama.dialog.TwoStringCallback
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget

class RewardDialogListener(
  private val activity: DramaApiDetailActivity,
  private val drama: DPDrama,
  private val widget: IDPWidget,
  private val callback: IDPDramaListener.Callback?
) : TwoStringCallback {
  override fun onResult(money: String, exp: String) {
    activity.onRewardUpdated(money, exp)
    activity.mDramaViewModel.unlockDrama(
      drama.id.toString(),
      drama.title
    )
    // Each reward raises lastIndex once per AppConfigManager.unlockNumber. With a value of zero or
    // less the range is empty and nothing more unlocks.
    for (i in 0..<(AppConfigManager.unlockNumber)) {
      activity.lastIndex++
    }
    // Moves the player to the episode after the last one started.
    widget.setCurrentDramaIndex(activity.mInitUnlockIndex + 1)
    callback?.onDramaRewardArrived()
  }
}
