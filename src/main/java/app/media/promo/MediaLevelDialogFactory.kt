/*
 * Creates a new LevelDialog from Media2Fragment's context on each call.
 */
package app.media.promo

import app.drama.dialog.LevelDialog

/**
 * 等级弹窗工厂
 */
class MediaLevelDialogFactory(private val fragment: Media2Fragment) : () -> LevelDialog {
    override fun invoke(): LevelDialog = LevelDialog(fragment.requireContext())
}
