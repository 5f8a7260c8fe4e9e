/*
 * Declares the wallet and reward endpoints as Retrofit suspend methods. They cover gold balance
 * and balance level, withdrawal configuration, list and apply, reward claims, box configuration,
 * and drama viewing statistics. All six reward methods decode to RewardBean. Every one except
 * upgradeSpeed takes an inspire_id query value.
 */
package app.network.api

import app.auth.model.BoxConf
import app.auth.model.InspireBean
import app.auth.model.RewardBean
import app.auth.model.WalletBean
import app.auth.model.WithdrawalBean
import app.auth.model.WithdrawalConfig
import app.auth.model.WithdrawalOption
import app.auth.model.WithdrawalRecode
import core.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WalletApi {

    /**
     * 获取金币余额
     */
    @GET("api/gold_balance")
    suspend fun getGoldBalance(): ApiResponse<WalletBean>

    /**
     * Type is sent as a String here, while applyWithdrawal takes it as an Int; both end up as text
     * in the query.
     */
    @GET("api/v2/withdrawal/list")
    suspend fun getWithdrawalList(
        @Query("type")type: String,
    ): ApiResponse<WithdrawalRecode>

    /**
     * 视频激励埋点
     */
    @POST("api/v2/stats/inspire")
    suspend fun inspireStats(
        @Query("type") type: Int,
        @Query("from") from: Int
    ): ApiResponse<InspireBean>


    /**
     * 去提现
     */
    @POST("api/v2/withdrawal/apply")
    suspend fun applyWithdrawal(
        @Query("type") type: Int,
        @Query("way") way: String,
        @Query("amount_id") amount_id: String,
        @Query("code") code: String,
        @Query("amount") amount: String,
    ): ApiResponse<WithdrawalBean>


    /**
     * 看视频领奖励
     */
    @POST("api/v2/reward/video")
    suspend fun rewardVideo(
        @Query("inspire_id") inspire_id: Int,
        @Query("from") from: String
    ): ApiResponse<RewardBean>

    // 解锁提现
    @POST("api/v2/reward/unlock")
    suspend fun unlockReward(
        @Query("inspire_id") inspire_id: Int
    ): ApiResponse<RewardBean>

    /**
     * Box rewards add from and code to inspire_id. All three are sent as query parameters despite
     * the POST.
     */
    @POST("api/v2/reward/box")
    suspend fun rewardBox(
        @Query("from") from: String,
        @Query("inspire_id") inspire_id: Int,
        @Query("code") code: String
    ): ApiResponse<RewardBean>

    // 提现加速
    @POST("api/v2/reward/withdraw_speed")
    suspend fun boostWithdrawSpeed(
        @Query("inspire_id") inspire_id: Int
    ): ApiResponse<RewardBean>

    /**
     * Sends only inspire_id, the same shape as unlockReward and boostWithdrawSpeed.
     */
    @POST("api/v2/reward/new")
    suspend fun newReward(
        @Query("inspire_id") inspire_id: Int
    ): ApiResponse<RewardBean>

    // 升级加速
    @POST("api/v2/reward/upgrade_speed")
    suspend fun upgradeSpeed(): ApiResponse<RewardBean>

    /**
     * A statistics POST whose payload is a nullable String, so callers must allow null data. The
     * episode number is sent as a String.
     */
    @POST("api/stats/view_drama")
    suspend fun recordViewDrama(
        @Query("drama_id") drama_id: String,
        @Query("drama_name") drama_name: String,
        @Query("episode_num") episode_num: String
    ): ApiResponse<String?>

    @POST("api/stats/unlock_drama")
    suspend fun recordUnlockDrama(
        @Query("drama_id") drama_id: String,
        @Query("drama_name") drama_name: String
    ): ApiResponse<String?>

    /**
     * Withdrawal configuration takes no arguments and decodes to WithdrawalConfig.
     */
    @GET("api/v2/withdrawal/config")
    suspend fun getWithdrawalConfig(): ApiResponse<WithdrawalConfig>

    /**
     * Decodes to WalletBean, the same model as getGoldBalance.
     */
    @GET("api/v2/balance_level")
    suspend fun getBalanceLevel(): ApiResponse<WalletBean>

    /**
     * Unlock info for one drama, looked up by its String id, is decoded as a WithdrawalOption.
     */
    @GET("api/v2/drama_unlock_info")
    suspend fun getDramaUnlockInfo(
        @Query("drama_id") drama_id: String
    ): ApiResponse<WithdrawalOption>

    // 宝箱配置
    @GET("api/v2/box/conf")
    suspend fun getBoxConfig(): ApiResponse<BoxConf>


}
