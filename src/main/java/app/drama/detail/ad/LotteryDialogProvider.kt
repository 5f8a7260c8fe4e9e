/*
 * Builds a new LotteryDialog for the activity each time it is invoked.
 */
package app.drama.detail.ad

import app.drama.dialog.LotteryDialog
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity

class LotteryDialogProvider(private val activity: DramaApiDetailActivity) : () -> LotteryDialog {
  override fun invoke(): LotteryDialog {
    return LotteryDialog(activity)
  }
}
