package app.net.repository

import base.result.ApiResult
import app.network.AuthErrorHandler
import app.network.HttpClientConfig
import app.auth.model.DramaInfo
import com.bytedance.sdk.dp.DPDrama

object DramaListRepository : AuthErrorHandler() {

    suspend fun loadList(page: Int, size: Int, type: String, label: String): ApiResult<List<DPDrama>>  =
        safeRequest{
            // Arguments reach listDramas unchanged; page and pageSize are not range-checked here.
            toApiResult(HttpClientConfig.instance.dramaApi.listDramas(page, size, type, label))
        }

    suspend fun loadRecommend() = safeRequest { toApiResult(HttpClientConfig.dramaApi.getHome()) }

    suspend fun updateDramas(drama: DramaInfo) = safeRequest { toAnyApiResult(HttpClientConfig.dramaApi.saveDrama(drama)) }
}
