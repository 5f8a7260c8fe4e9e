/*
 * Creates a new LevelUpHastenDialog on MediaFragment's context each time it is invoked.
 */
package app.media.promo

import app.drama.dialog.LevelUpHastenDialog

/**
 * 升级弹窗提供者
 */
class MediaHastenDialogProvider(private val fragment: MediaFragment) : () -> LevelUpHastenDialog {
    override fun invoke(): LevelUpHastenDialog =
        LevelUpHastenDialog(fragment.requireContext())
}
