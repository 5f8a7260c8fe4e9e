/*
 * Holds withdrawal screen state. Each action runs one WalletRepository call inside launchRequest,
 * posts successful data to its own LiveData and reports the outcome through the inherited
 * refreshState. The three actions share only refreshState, so the last one to finish sets its
 * value.
 */
package withdrawals.ui

import androidx.lifecycle.MutableLiveData
import app.auth.model.WithdrawalBean
import app.auth.model.WithdrawalConfig
import app.auth.model.WithdrawalRecode
import app.net.repository.WalletRepository
import common.base.BaseViewModel
import base.result.ApiResult

class WithdrawalsViewModel : BaseViewModel() {

    val config = MutableLiveData<WithdrawalConfig>()
    val withdrawResult = MutableLiveData<WithdrawalBean>()
    val recodes = MutableLiveData<WithdrawalRecode>()

    fun loadRecodes() {
        // Any non-success result posts REFRESH_FAILED and leaves recodes at its previous value.
        launchRequest("getRecode") {
            val result = WalletRepository.fetchRecodes()
            if (result is ApiResult.Success) {
                recodes.postValue(result.data)
                refreshState.postValue(RefreshState.REFRESH_SUCCESS)
            } else {
                refreshState.postValue(RefreshState.REFRESH_FAILED)
            }
        }
    }

    fun loadWithdrawalsConfig() {
        launchRequest("getWithdrawalsConfig") {
            val result = WalletRepository.getWithdrawalConfig()
            if (result is ApiResult.Success) {
                config.postValue(result.data)
                refreshState.postValue(RefreshState.REFRESH_SUCCESS)
            } else {
                refreshState.postValue(RefreshState.REFRESH_FAILED)
            }
        }
    }

    /**
     * way, amount and code go to the repository as unparsed strings, and code is empty unless
     * given.
     */
    fun withdraw(way: String, amount: String, code: String = "") {
        launchRequest("withdrawals") {
            // Fixed withdrawal type 3 with an empty amount id
            val result = WalletRepository.withdraw(3, way, "", code, amount)
            if (result is ApiResult.Success) {
                withdrawResult.postValue(result.data)
                refreshState.postValue(RefreshState.REFRESH_SUCCESS)
            } else if (result is ApiResult.Failure) {
                refreshState.postValue(RefreshState.REFRESH_FAILED)
            }
        }
    }
}
