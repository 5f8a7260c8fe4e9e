/*
 * Creates a new OpenHbDialog on each call; the cast throws unless the host activity is a
 * BaseTrackedActivity.
 */
package app.media.promo

import app.drama.dialog.OpenHbDialog
import app.main.base.BaseTrackedActivity

/**
 * 开红包弹窗提供者
 */
class MediaOpenHbDialogProvider(private val fragment: MediaFragment) : () -> OpenHbDialog {
    override fun invoke(): OpenHbDialog =
        OpenHbDialog(fragment.requireActivity() as BaseTrackedActivity)
}
