/*
 * Exposes wallet, reward, withdrawal and drama-unlock requests as suspend functions on one
 * singleton that extends AuthErrorHandler. Every public method runs its request inside safeCall.
 * Some pass a raw API call straight to handle, and the reward, inspire, stats and
 * withdrawal-config methods delegate to helpers named with a Call suffix. Requests go out through
 * two clients: RequestHelper.api for lookups and HttpClientConfig.instance.walletApi for
 * withdrawing and recording unlocks. The last two methods return Unit, so callers never get their
 * ApiResult.
 */
package app.net.repository

import app.network.AuthErrorHandler
import app.net.RequestHelper
import app.network.HttpClientConfig
import app.auth.model.InspireBean
import app.auth.model.RewardBean
import app.auth.model.WalletBean
import app.auth.model.WithdrawalBean
import app.auth.model.WithdrawalOption
import base.result.ApiResult

object WalletRepository : AuthErrorHandler() {

    // ── 钱包 ──────────────────────────────────────────

    suspend fun getBoxConfig() =
        safeCall { handle(RequestHelper.api.getBoxConfig()) }

    /**
     * Backed by WithdrawalsConfigCall; the result type is inferred from that call, as in getBoxConfig
     * and fetchRecodes.
     */
    suspend fun getWithdrawalConfig() =
        safeCall { withdrawalsConfigCall() }

    /**
     * The argument is always the literal "1"; callers cannot pass any other value.
     */
    suspend fun fetchRecodes() =
        safeCall { handle(RequestHelper.api.getWithdrawalList("1")) }

    suspend fun getWallet(): ApiResult<WalletBean> =
        safeCall { handle(RequestHelper.api.getGoldBalance()) }

    suspend fun hastenReward(): ApiResult<RewardBean> =
        safeCall { rewardUpgradeCall() }

    /**
     * This returns the same WalletBean type as getWallet, but it is filled from the
     * getBalanceLevel endpoint instead of getGoldBalance.
     */
    suspend fun getBalance(): ApiResult<WalletBean> =
        safeCall { handle(RequestHelper.api.getBalanceLevel()) }

    suspend fun rewardBox(
        from: String,
        inspireId: Int,
        code: String,
    ): ApiResult<RewardBean> =
        safeCall { rewardBoxCall(from, inspireId, code) }

    suspend fun rewardVideo(
        inspireId: Int,
        from: String,
    ): ApiResult<RewardBean> =
        safeCall { rewardVideoCall(inspireId, from) }

    suspend fun rewardNew(
        inspireId: Int,
    ): ApiResult<RewardBean> =
        safeCall { rewardNewCall(inspireId) }

    suspend fun rewardUnlock(
        inspireId: Int,
    ): ApiResult<RewardBean> =
        safeCall { rewardUnlockCall(inspireId) }

    suspend fun rewardWithdraw(
        inspireId: Int,
    ): ApiResult<RewardBean> =
        safeCall { rewardWithdrawCall(inspireId) }

    /**
     * The drama unlock info is typed as WithdrawalOption, not as a drama-specific bean.
     */
    suspend fun loadDrama(
        dramaId: String,
    ): ApiResult<WithdrawalOption> =
        safeCall { handle(RequestHelper.api.getDramaUnlockInfo(dramaId)) }

    suspend fun inspire(
        type: Int,
        from: Int,
    ): ApiResult<InspireBean> =
        safeCall { inspireCall(type, from) }

    /** 发起提现 */
    suspend fun withdraw(
        type: Int,
        way: String,
        amount_id: String,
        code: String,
        amount: String = "",
    ): ApiResult<WithdrawalBean> =
        safeCall {
            // If the caller omits amount, it is sent as an empty string rather than left out.
            handle(
                HttpClientConfig.instance.walletApi
                    .applyWithdrawal(type, way, amount_id, code, amount)
            )
        }

    /** 解锁短剧，结果不返回给调用方 */
    suspend fun unlockDrama(drama_id: String, drama_name: String) {
        safeCall {
            handle(
                HttpClientConfig.instance.walletApi.recordUnlockDrama(drama_id, drama_name)
            )
        }
    }

    /**
     * As in unlockDrama, the result of statsCall is dropped, and the three identifiers are passed
     * on unchanged as strings.
     */
    suspend fun recordStats(dramaId: String, dramaName: String, episodeNum: String) {
        safeCall { statsCall(dramaId, dramaName, episodeNum) }
    }

}
