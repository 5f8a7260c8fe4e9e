/*
 * Groups the popup, VIP and startup-config endpoints as Retrofit suspend calls, each returning its
 * model inside ApiResponse. Most popup calls take no arguments. getPopupWindows filters by page
 * type and type.
 */
package app.network.api

import app.auth.model.AppConfig
import app.auth.model.DramaInfo
import app.auth.model.EventDialogInfo
import app.auth.model.FloatDialogInfo
import app.auth.model.PayInfo
import app.auth.model.VipDataBean
import core.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PopupApi {
    @GET("api/v2/dramas/popup")
    suspend fun getDramasPopup(): ApiResponse<DramaInfo>

    @GET("api/v2/popup")
    suspend fun getPopup(): ApiResponse<FloatDialogInfo>

    @GET("api/merkava/popup_windows")
    suspend fun getPopupWindows(
        @Query("page_type") pageType: String,
        @Query("type") type: String
    ): ApiResponse<EventDialogInfo>

    /**
     * A POST whose way, user environment, type and channel values all go in the query string, with
     * no request body.
     */
    @POST("api/pay/pay_vip")
    suspend fun payVip(
        @Query("way") way: String,
        @Query("user_env") userEnv: String,
        @Query("type") type: String,
        @Query("channel") channel: String
    ): ApiResponse<PayInfo>

    @GET("api/v2/dramas/vip")
    suspend fun getVipDramas(): ApiResponse<VipDataBean>

    /**
     * Startup configuration is keyed by an Int city id.
     */
    @GET("api/v2/init")
    suspend fun getInitConfig(@Query("city_id") cityId: Int): ApiResponse<AppConfig>
}
