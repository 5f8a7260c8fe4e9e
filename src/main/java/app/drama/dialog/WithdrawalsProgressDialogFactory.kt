/*
 * Bound to one WithdrawalsDialog and usable wherever a () -> WithdrawalsProgressDialog is
 * expected.
 */
package app.drama.dialog

/**
 * Each call builds a new progress dialog for the owner's activity at that moment.
 */
internal class WithdrawalsProgressDialogFactory(private val owner: WithdrawalsDialog) : () -> WithdrawalsProgressDialog {
    override fun invoke(): WithdrawalsProgressDialog = WithdrawalsProgressDialog(owner.activity)
}
