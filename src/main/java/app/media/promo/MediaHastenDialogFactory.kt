/*
 * Creates a new LevelUpHastenDialog on Media2Fragment's context each time it is invoked.
 */
package app.media.promo

import app.drama.dialog.LevelUpHastenDialog

/**
 * 升级弹窗工厂
 */
class MediaHastenDialogFactory(private val fragment: Media2Fragment) : () -> LevelUpHastenDialog {
    override fun invoke(): LevelUpHastenDialog =
        LevelUpHastenDialog(fragment.requireContext())
}
