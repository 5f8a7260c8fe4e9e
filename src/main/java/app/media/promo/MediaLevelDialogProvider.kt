/*
 * Creates a new LevelDialog from MediaFragment's context on each call.
 */
package app.media.promo

import app.drama.dialog.LevelDialog

/**
 * 等级弹窗提供者
 */
class MediaLevelDialogProvider(private val fragment: MediaFragment) : () -> LevelDialog {
    override fun invoke(): LevelDialog = LevelDialog(fragment.requireContext())
}
