/*
 * Submits a withdrawal through WalletRepository, always passing 3 as the first argument along with
 * the chosen way, amount option and code. On success it shows the owner's progressDialog.
 */
package app.drama.dialog

import app.config.manager.WithdrawalsConfigManager
import app.net.repository.WalletRepository
import base.result.ApiResult

internal suspend fun WithdrawalsDialog.requestWithdrawal(
    way: String,
    amountId: String,
    code: String
): Unit {
    // Only Success refreshes the withdrawal info and shows progressDialog. Every other result is
    // dropped without feedback.
    when (val result = WalletRepository.withdraw(3, way, amountId, code)) {
        is ApiResult.Success -> {
            WithdrawalsConfigManager.refreshWithdrawalsInfo()
            progressDialog.show()
        }
        else -> {}
    }
}
