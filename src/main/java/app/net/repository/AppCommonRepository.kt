/*
 * Six suspend wrappers around popupApi calls, each run inside safeRequest from this object's
 * AuthErrorHandler base, with every reply converted by toApiResult called on AccountRepository
 * rather than on this object.
 */
package app.net.repository

import app.network.AuthErrorHandler
import app.network.HttpClientConfig

object AppCommonRepository : AuthErrorHandler() {
    /**
     * 获取配置信息
     */
    suspend fun requestTabInfo(cityId: Int) = safeRequest {
        // cityId is forwarded unchanged to getInitConfig.
        AccountRepository.toApiResult(HttpClientConfig.instance.popupApi.getInitConfig(cityId))
    }


    suspend fun getFloatDialogInfo() = safeRequest {
        AccountRepository.toApiResult(HttpClientConfig.instance.popupApi.getPopup())
    }

    suspend fun getVip() = safeRequest {
        AccountRepository.toApiResult(HttpClientConfig.instance.popupApi.getVipDramas())
    }

    /**
     * 通用弹窗
     */
    suspend fun requestEventDialogInfo(page: String) = safeRequest {
        // Only page varies; the second argument is fixed at "1" for every call.
        AccountRepository.toApiResult(HttpClientConfig.instance.popupApi.getPopupWindows(page, "1"))
    }

    suspend fun getDramasPopup() = safeRequest {
        AccountRepository.toApiResult(HttpClientConfig.instance.popupApi.getDramasPopup())
    }

    /**
     * 充值
     */
    suspend fun payVip(way: String, user_env: String, type: String, channel: String) = safeRequest {
        // The four strings go to payVip unchanged and in the order received.
        AccountRepository.toApiResult(HttpClientConfig.instance.popupApi.payVip(way, user_env, type, channel))
    }
}
