/*
 * Creates a new WithdrawalsDialog on each call, casting the host activity to AppCompatActivity,
 * which throws if it is not one.
 */
package app.media.promo

import androidx.appcompat.app.AppCompatActivity
import app.drama.dialog.WithdrawalsDialog

/**
 * 提现弹窗提供者
 */
class MediaWithdrawalsDialogProvider(private val fragment: MediaFragment) : () -> WithdrawalsDialog {
    override fun invoke(): WithdrawalsDialog =
        WithdrawalsDialog(fragment.requireActivity() as AppCompatActivity)
}
