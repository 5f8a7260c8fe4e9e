/*
 * Wraps the drama, home and news endpoints of the drama API as suspend calls that return
 * ApiResult. Each call runs inside safeRequest, inherited from AuthErrorHandler, and maps the
 * reply with toApiResult, except saveDrama, whose reply goes through toAnyApiResult.
 */
package app.net.repository

import base.result.ApiResult
import app.network.AuthErrorHandler
import app.network.HttpClientConfig
import app.auth.model.DramaInfo
import com.bytedance.sdk.dp.DPDrama
import app.ui.news.model.ArticleList
import app.ui.news.model.LaunchConfig

object DramaListRepository : AuthErrorHandler() {

    /**
     * Items come back as the drama SDK's DPDrama model rather than as an app model.
     */
    suspend fun loadList(page: Int, size: Int, type: String, label: String): ApiResult<List<DPDrama>>  =
        safeRequest{
            // Arguments reach listDramas unchanged; page and pageSize are not range-checked here.
            toApiResult(HttpClientConfig.instance.dramaApi.listDramas(page, size, type, label))
        }

    /**
     * The result type of loadRecommend is inferred from getHome's reply.
     */
    suspend fun loadRecommend() = safeRequest { toApiResult(HttpClientConfig.dramaApi.getHome()) }

    suspend fun updateDramas(drama: DramaInfo) = safeRequest { toAnyApiResult(HttpClientConfig.dramaApi.saveDrama(drama)) }

    /** The news channels of v5/base/launch_config ([cityId] may be empty). */
    suspend fun loadLaunchConfig(cityId: String = ""): ApiResult<LaunchConfig> =
        safeRequest { toApiResult(HttpClientConfig.dramaApi.getLaunchConfig(cityId)) }

    /** Page [page] of channel [channelId]'s articles (v5/base/article_news_classify). */
    suspend fun loadNews(channelId: Int, page: Int, size: Int): ApiResult<ArticleList> =
        safeRequest { toApiResult(HttpClientConfig.dramaApi.getArticleNews(channelId.toString(), page.toString(), size.toString())) }
}
