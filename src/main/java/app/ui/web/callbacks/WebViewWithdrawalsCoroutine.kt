/*
 * Submits a withdrawal for WebViewActivity and reports the outcome to both the page and the user.
 * The pay type and the displayed money come from the activity, while the way, amount id and code
 * come from the constructor. submit suspends on the repository call, so it has to be called from a
 * coroutine.
 */
package app.ui.web.callbacks

import app.config.manager.WithdrawalsConfigManager
import app.drama.dialog.WithdrawalsProgressDialog
import app.net.repository.WalletRepository
import cn.talveto.up.good.drama.ui.web.WebViewActivity
import base.result.ApiResult

/**
 * 协程实现提现逻辑
 */
class WebViewWithdrawalsCoroutine(
    private val activity: WebViewActivity,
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
            activity.payType, way, amountId, code
        )

        // Only ApiResult.Success counts as accepted; every other result falls into else and
        // reports 0.
        when (result) {
            is ApiResult.Success -> {
                // 提现成功，刷新配置并显示结果
                WithdrawalsConfigManager.instance.refreshWithdrawalsInfo()
                // The page's callbackWithdrawals receives 1 here, after refreshWithdrawalsInfo has
                // returned, and 0 in the else branch.
                activity.webViewDelegate.invokeJs("callbackWithdrawals", 1)

                // 显示提现成功结果对话框
                WithdrawalsProgressDialog(activity)
                    .setMoney(activity.withdrawalsMoney)
                    .setWithdrawalAccepted(true)
                    .show()
            }

            else -> {
                // 提现失败
                activity.webViewDelegate.invokeJs("callbackWithdrawals", 0)
            }
        }
    }
}
