/*
 * Requests a VIP payment order from the repository, built from the pay config's way, user
 * environment, type and channel. On success, it passes the order's Alipay info to the Alipay
 * helper along with the fragment's activity. A failed request does nothing.
 */
package app.drama.viptab

import androidx.fragment.app.FragmentActivity
import app.auth.model.PayConf
import base.result.ApiResult
import app.config.manager.AccountManager
import app.net.repository.AppCommonRepository
import app.pay.AlipayHelper
import app.pay.CallbackWrapper

internal class PayCoroutine(private val payConf: PayConf, private val fragment: VipTabFragment) {
    suspend fun start() {
        val apiResult = AppCommonRepository.payVip(payConf.way, payConf.userEnv, payConf.type, payConf.channel)
        if (apiResult is ApiResult.Success) {
            val payInfo = apiResult.data
            // Stays null when the response has no Alipay params, and is passed on unchanged.
            val orderInfo = payInfo.zfbParams?.orderInfo
            val activity: FragmentActivity = fragment.requireActivity()
            AlipayHelper.pay(orderInfo, activity, CallbackWrapper.wrap(::onPayCallback))
        }
    }

    /**
     * The result string is ignored, so every callback refreshes user info.
     */
    private fun onPayCallback(it: String) {
        AccountManager.refreshUserInfo()
    }
}
