/*
 * Creates a fresh WithdrawalsDialog on the fragment's activity each time it is invoked.
 */
package app.ui.mine

import androidx.appcompat.app.AppCompatActivity
import app.drama.dialog.WithdrawalsDialog

/**
 * requireActivity throws while the fragment is detached.
 */
class WithdrawalsDialogProvider(private val fragment: MineFragment) : () -> WithdrawalsDialog {
    /**
     * The cast throws unless the host activity is an AppCompatActivity.
     */
    override fun invoke() = WithdrawalsDialog(fragment.requireActivity() as AppCompatActivity)
}
