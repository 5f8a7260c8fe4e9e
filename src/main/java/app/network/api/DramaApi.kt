/*
 * Declares the content endpoints as Retrofit suspend methods: paged drama lists, the home
 * recommendation feed, paged article news, launch configuration by city, and saving a drama. The
 * paths have no leading slash, so Retrofit resolves both the "api/" and "v5/base/" paths against
 * the base URL it was built with.
 */
package app.network.api

import app.auth.model.DramaInfo
import app.auth.model.RecommendBean
import app.ui.news.model.ArticleList
import app.ui.news.model.LaunchConfig
import com.bytedance.sdk.dp.DPDrama
import core.network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Drama 相关接口
 */
interface DramaApi {

    /**
     * 列表接口
     */
    @GET("api/v2/dramas")
    suspend fun listDramas(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: String,
        @Query("label") label: String
    ): ApiResponse<List<DPDrama>>


    @GET("v5/base/launch_config")
    suspend fun getLaunchConfig(@Query("city_id")city_id: String): ApiResponse<LaunchConfig>
    /**
     * 收藏
     */
    @POST("api/drama/save")
    suspend fun saveDrama( @Body drama: DramaInfo): ApiResponse<Any?>

    /**
     * Page and page size are Strings here, while listDramas takes Ints; Retrofit writes either as
     * plain text in the query.
     */
    @GET("v5/base/article_news_classify")
    suspend fun getArticleNews(
        @Query("classify_id")classify_id: String,
        @Query("page")page: String,
        @Query("page_size")page_size: String,
    ): ApiResponse<ArticleList>
    /**
     * 获取首页
     */
    @GET(value = "api/v2/dramas/home")
    suspend fun getHome(): ApiResponse<RecommendBean>
}
