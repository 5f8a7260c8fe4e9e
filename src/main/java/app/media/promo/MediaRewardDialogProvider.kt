/*
 * Creates a new RewardDialog from MediaFragment's host activity on each call.
 */
package app.media.promo

import app.drama.dialog.RewardDialog

/**
 * 奖励弹窗提供者
 */
class MediaRewardDialogProvider(private val fragment: MediaFragment) : () -> RewardDialog {
    override fun invoke(): RewardDialog = RewardDialog(fragment.requireActivity())
}
