package app.net.repository

import base.result.ApiResult
import app.network.AuthErrorHandler
import app.network.HttpClientConfig
import com.bytedance.sdk.dp.DPDrama

object HomeRepository : AuthErrorHandler() {

    suspend fun getDramaList(page: Int, pageSize: Int, type: String, label: String): ApiResult<List<DPDrama>>  =
        safeRequest{
            // Arguments reach listDramas unchanged; page and pageSize are not range-checked here.
            toApiResult(HttpClientConfig.instance.getDramaApi().listDramas(page, pageSize, type, label))
        }
}
