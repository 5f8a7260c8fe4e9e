/*
 * Fetches the inspire record for a reward type and the app's current ad type, then claims that
 * reward. Both steps are suspending WalletRepository calls. Only a successful inspire reaches
 * claimReward, which decides the value the callback gets.
 */
package app.helper

import android.content.Context

import cn.talveto.up.good.drama.DramaApplication

import app.auth.model.RewardBean
import app.auth.model.RewardType
import app.net.repository.WalletRepository

import base.result.ApiResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载激励信息，成功后在主线程领取对应类型的奖励
 */
internal suspend fun loadInspireAndClaim(
    rewardType: RewardType,
    from: String,
    code: String,
    context: Context,
    callback: (RewardBean?) -> Unit
) {
    // This runs on the caller's dispatcher. Only claiming the reward and showing the dialog move
    // to Main.
    val inspire = WalletRepository.inspire(
        rewardType.value,
        DramaApplication.instance.adType
    )
    if (inspire is ApiResult.Success) {
        // Main lets claimReward show its dialog, and this call suspends until the claim finishes.
        withContext(Dispatchers.Main) {
            claimReward(rewardType, inspire, from, code, context, callback)
        }
    } else {
        // On failure the callback runs on the caller's thread, not on Main.
        callback.invoke(null)
    }
}
