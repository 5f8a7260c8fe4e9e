/*
 * Fragment counterpart of WebViewWithdrawalsCoroutine: it submits a withdrawal with the fragment's
 * pay type and reports 1 or 0 to the page through callbackWithdrawals. On success, it also
 * refreshes withdrawal info and shows an accepted dialog with the fragment's money. submit has to
 * be called from a coroutine.
 */
package app.ui.web.callbacks

import app.config.manager.WithdrawalsConfigManager
import app.drama.dialog.WithdrawalsProgressDialog
import app.net.repository.WalletRepository
import base.result.ApiResult

/**
 * 协程实现提现逻辑
 */
class WithdrawalsCoroutine(
    private val fragment: WebTabFragment,
    private val way: String,
    private val amountId: String,
    private val code: String
) {

    /**
     * 提交提现请求
     */
    suspend fun submit() {
        // 调用提现接口
        val result = WalletRepository.withdraw(
            fragment.payType, way, amountId, code
        )

        // Any result other than ApiResult.Success takes the else branch.
        when (result) {
            is ApiResult.Success -> {
                // 提现成功，刷新配置并显示结果
                WithdrawalsConfigManager.instance.refreshWithdrawalsInfo()
                fragment.webViewDelegate.invokeJs("callbackWithdrawals", 1)

                // 显示提现成功结果对话框
                WithdrawalsProgressDialog(fragment.requireActivity())
                    .setMoney(fragment.withdrawalsMoney)
                    .setWithdrawalAccepted(true)
                    .show()
            }

            else -> {
                // 提现失败
                fragment.webViewDelegate.invokeJs("callbackWithdrawals", 0)
            }
        }
    }
}
