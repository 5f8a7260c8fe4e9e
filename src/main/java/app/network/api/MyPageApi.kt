/*
 * Fetches the personal page configuration with one GET, keyed by city id and an unread_at
 * timestamp.
 */
package app.network.api

import app.auth.model.MinePageConfig
import core.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface MyPageApi {
    @GET(value = "api/v2/my_page")
    suspend fun getMyPage(
        @Query("city_id") cityId: Int,
        @Query("unread_at") unread_at: Long
    ): ApiResponse<MinePageConfig>
}
