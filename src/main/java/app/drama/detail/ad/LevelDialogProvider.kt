/*
 * Builds a new LevelDialog for the activity each time it is invoked.
 */
package app.drama.detail.ad

import app.drama.dialog.LevelDialog
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity

class LevelDialogProvider(private val activity: DramaApiDetailActivity) : () -> LevelDialog {
  override fun invoke(): LevelDialog {
    return LevelDialog(activity)
  }
}
