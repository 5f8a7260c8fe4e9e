/*
 * Creates a new OpenHbDialog on each call; the cast throws unless the host activity is a
 * BaseTrackedActivity.
 */
package app.media.promo

import app.drama.dialog.OpenHbDialog
import app.main.base.BaseTrackedActivity

/**
 * 开红包弹窗工厂
 */
class MediaOpenHbDialogFactory(private val fragment: Media2Fragment) : () -> OpenHbDialog {
    override fun invoke(): OpenHbDialog =
        OpenHbDialog(fragment.requireActivity() as BaseTrackedActivity)
}
