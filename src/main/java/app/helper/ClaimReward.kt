/*
 * Claims a reward against the id in an already loaded inspire result, sending each RewardType to
 * its own WalletRepository call; MEDIA also passes from, and BAOXIANG passes from and code. On
 * success it may first show the level-up dialog and then hands the reward to callback.
 * loadInspireAndClaim calls it on the Main dispatcher.
 */
package app.helper

import android.content.Context

import app.auth.model.InspireBean
import app.auth.model.RewardBean
import app.auth.model.RewardType
import app.drama.dialog.LevelUpDialog
import app.net.repository.WalletRepository

import base.result.ApiResult

/**
 * 按奖励类型领取奖励，结果中带有升级信息时弹出升级弹窗
 */
internal suspend fun claimReward(
    rewardType: RewardType,
    inspire: ApiResult<InspireBean>,
    from: String,
    code: String,
    context: Context,
    callback: (RewardBean?) -> Unit
) {
    // The caller must pass ApiResult.Success; every branch casts, so any other result throws
    // ClassCastException.
    val response = when (rewardType) {
        RewardType.WITHDRAWALS -> {
            WalletRepository.rewardWithdraw((inspire as ApiResult.Success).data.id)
        }
        RewardType.UNLOCK -> {
            WalletRepository.rewardUnlock((inspire as ApiResult.Success).data.id)
        }
        RewardType.MEDIA -> {
            WalletRepository.rewardVideo((inspire as ApiResult.Success).data.id, from)
        }
        RewardType.BAOXIANG -> {
            // The argument order differs here: from comes first, then the inspire id, then code.
            WalletRepository.rewardBox(from, (inspire as ApiResult.Success).data.id, code)
        }
        RewardType.NEWCOMER -> {
            WalletRepository.rewardNew((inspire as ApiResult.Success).data.id)
        }
    }

    if (response is ApiResult.Success) {
        // The level-up dialog is shown before the callback runs. This code must run on the main
        // thread, which the caller ensures.
        response.data.lvUp?.let {
            // The level numbers reach the dialog as strings, so level 3 and next level 4 show as
            // "3" and "4".
            LevelUpDialog(context)
                .setMoney(it.amount)
                .setLevel(it.level.toString())
                .setWithdrawLevel(it.nextLevel.toString())
                .show()
        }
        // The callback always receives the reward data on success and null on any failure.
        callback.invoke(response.data)
    } else {
        callback.invoke(null)
    }
}
