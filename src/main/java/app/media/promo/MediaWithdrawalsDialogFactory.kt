/*
 * Creates a new WithdrawalsDialog on each call, casting the host activity to AppCompatActivity,
 * which throws if it is not one.
 */
package app.media.promo

import androidx.appcompat.app.AppCompatActivity
import app.drama.dialog.WithdrawalsDialog

/**
 * 提现弹窗工厂
 */
class MediaWithdrawalsDialogFactory(private val fragment: Media2Fragment) : () -> WithdrawalsDialog {
    override fun invoke(): WithdrawalsDialog =
        WithdrawalsDialog(fragment.requireActivity() as AppCompatActivity)
}
