package app.net.repository

import app.network.AuthErrorHandler
import app.network.HttpClientConfig
import app.auth.model.InspireBean
import app.auth.model.RewardBean
import app.auth.model.WalletBean
import app.auth.model.WithdrawalBean
import app.auth.model.WithdrawalOption
import base.result.ApiResult

/**
 * Every method goes through safeCall, inherited from AuthErrorHandler, so none reaches the API
 * without that wrapper.
 */
object WalletRepository : AuthErrorHandler() {

    // ── 钱包 ──────────────────────────────────────────

    suspend fun getAssets() =
        safeCall(BoxConfCall())

    /**
     * Backed by WithdrawalsConfigCall; the result type is inferred from that call, as in getAssets
     * and getWithdrawalRecords.
     */
    suspend fun getBankCards() =
        safeCall(WithdrawalsConfigCall())

    suspend fun getWithdrawalRecords() =
        safeCall(WithdrawalRecordCall())

    suspend fun getWallet(): ApiResult<WalletBean> =
        safeCall(WalletCall())

    suspend fun rewardUpgrade(): ApiResult<RewardBean> =
        safeCall(RewardUpgradeCall())

    /**
     * Same WalletBean type as getWallet, but built from a separate call object.
     */
    suspend fun getWalletDetail(): ApiResult<WalletBean> =
        safeCall(WalletDetailCall())

    suspend fun rewardBox(
        key: String,
        index: Int,
        video: String,
    ): ApiResult<RewardBean> =
        safeCall(RewardBoxCall(key, index, video))

    suspend fun rewardVideo(
        type: Int,
        uuid: String,
    ): ApiResult<RewardBean> =
        safeCall(RewardVideoCall(type, uuid))

    suspend fun rewardNew(
        type: Int,
    ): ApiResult<RewardBean> =
        safeCall(RewardNewCall(type))

    suspend fun rewardUnlock(
        type: Int,
    ): ApiResult<RewardBean> =
        safeCall(RewardUnlockCall(type))

    suspend fun rewardWithdraw(
        type: Int,
    ): ApiResult<RewardBean> =
        safeCall(RewardWithdrawCall(type))

    suspend fun getWithdrawalOptions(
        value: String,
    ): ApiResult<WithdrawalOption> =
        safeCall(WithdrawalOptionCall(value))

    suspend fun inspire(
        from: Int,
        to: Int,
    ): ApiResult<InspireBean> =
        safeCall(InspireCall(from, to))

    /** 发起提现 */
    suspend fun withdrawals(
        type: Int,
        way: String,
        amount_id: String,
        code: String,
        amount: String = "",
    ): ApiResult<WithdrawalBean> =
        safeCall {
            // amount defaults to an empty string and is forwarded unchanged alongside amount_id.
            handle(
                HttpClientConfig.instance.userApi
                    .applyWithdrawal(type, way, amount_id, code, amount)
            )
        }

    /** 解锁短剧，结果不返回给调用方 */
    suspend fun unlock_drama(drama_id: String, drama_name: String) {
        safeCall {
            handle(
                HttpClientConfig.instance.userApi.recordUnlockDrama(drama_id, drama_name)
            )
        }
    }

    suspend fun recordDramaView(scene: String, name: String, uid: String) {
        // As with unlock_drama, the stats result is discarded and this always returns Unit.
        safeCall(StatsCall(scene, name, uid))
    }

}
