/*
 * When invoked, hides the reward layout only if the index it was built with is exactly 10. Any
 * other index does nothing.
 */
package app.drama.detail.ad

import androidx.constraintlayout.widget.ConstraintLayout
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import common.ext.ViewUtils

class HideRewardLayoutOnTen(private val index: Int, private val activity: DramaApiDetailActivity) : () -> Unit {
  override fun invoke() {
    hideRewardLayout()
  }

  private fun hideRewardLayout() {
    if (index == 10) {
      ViewUtils.hide(activity.findViewById<ConstraintLayout>(R.id.fl_reward))
    }
  }
}
