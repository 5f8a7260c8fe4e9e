/*
 * Creates a new RewardDialog from Media2Fragment's host activity on each call.
 */
package app.media.promo

import app.drama.dialog.RewardDialog

/**
 * 奖励弹窗工厂
 */
class MediaRewardDialogFactory(private val fragment: Media2Fragment) : () -> RewardDialog {
    override fun invoke(): RewardDialog = RewardDialog(fragment.requireActivity())
}
