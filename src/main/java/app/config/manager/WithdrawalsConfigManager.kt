/*
 * Caches the withdrawal config, wallet balance, float dialog info and box config in mutable fields
 * for the whole process. refreshWithdrawalsInfo fetches the first three in sequence on the IO
 * dispatcher, then switches to Main to store each successful result and post events. The load
 * methods fetch one item on demand and pass it to a callback on Main.
 */
package app.config.manager

import app.auth.model.BoxConf
import app.auth.model.FloatDialogInfo
import app.auth.model.WalletBean
import app.auth.model.WithdrawalConfig
import app.event.RefreshEvent
import app.event.WithdrawalConfigEvent
import app.net.repository.AppCommonRepository
import app.net.repository.WalletRepository
import cn.talveto.up.good.drama.DramaApplication
import com.jeremyliao.liveeventbus.LiveEventBus
import common.coroutine.AppScope
import base.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 全局提现配置：进程内缓存。
 */
object WithdrawalsConfigManager {

    var withdrawalsConfig: WithdrawalConfig? = null
    var floatDialogInfo: FloatDialogInfo?=null
    var balance: WalletBean? = null
    var boxConfig: BoxConf? = null
    val instance: WithdrawalsConfigManager get() = this

    /** 刷新进行中时忽略重复调用 */
    private var refreshing = false

    /**
     * 静默刷新，并在拉取完成后通过 LiveEventBus 发送 [RefreshEvent]。
     */
    fun refreshWithdrawalsInfo() {
        // A call made while the three fetches are pending returns at once. No second refresh is
        // queued.
        if (refreshing) {
            return
        }
        refreshing = true
        AppScope.launch(Dispatchers.IO) {

            val withdrawalsInfo = WalletRepository.getWithdrawalConfig()
            val balanceResult = WalletRepository.getBalance()
            val floatDialogResult = AppCommonRepository.getFloatDialogInfo()

            withContext(Dispatchers.Main) {
                // Each result is applied on its own, so a failed balance call keeps the previously
                // cached balance while the config still updates.
                if (withdrawalsInfo is ApiResult.Success) {
                    withdrawalsConfig = withdrawalsInfo.data
                    // 授权总开关
                    DramaApplication.instance.needAuth = withdrawalsInfo.data.needAuth == 1
                    // This event is posted only when the config succeeds, and only after needAuth
                    // is set, so listeners see the new flag.
                    LiveEventBus.get(WithdrawalConfigEvent::class.java).post(WithdrawalConfigEvent())
                }
                if (balanceResult is ApiResult.Success) {
                    balance =balanceResult.data
                }
                if (floatDialogResult is ApiResult.Success) {
                    floatDialogInfo = floatDialogResult.data
                }
                // RefreshEvent is posted even if all three calls fail, so receivers cannot assume
                // the fields changed.
                LiveEventBus.get(RefreshEvent::class.java).post(RefreshEvent())
                refreshing = false
            }
        }
    }

    fun loadFloatDialogInfo(callback: (FloatDialogInfo?) -> Unit) {
        AppScope.launch(Dispatchers.IO) {
            val floatDialogResult = AppCommonRepository.getFloatDialogInfo()
            withContext(Dispatchers.Main) {
                if (floatDialogResult is ApiResult.Success) {
                    callback(floatDialogResult.data)
                } else {
                    // On failure the callback still runs, with null. The cached floatDialogInfo is
                    // left unchanged.
                    callback(null)
                }
            }
        }

    }

    fun loadBoxConfig(callback: (BoxConf) -> Unit) {
        AppScope.launch(Dispatchers.IO) {
            val boxConf = WalletRepository.getBoxConfig()
            withContext(Dispatchers.Main) {
                // On failure the callback never runs and boxConfig keeps its old value.
                if (boxConf is ApiResult.Success) {
                    boxConfig = boxConf.data
                    callback(boxConf.data)
                }
            }
        }
    }

}
