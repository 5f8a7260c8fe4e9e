package app.net.repository

import app.network.HttpClientConfig
import core.network.BaseRepository

object WalletRepository : BaseRepository(){
    /**
     * Asks for the withdrawal list with type fixed to "1". The result goes through handleResponse
     * inside safeApiCall.
     */
    suspend fun getRecode() = safeApiCall {
        handleResponse(
            HttpClientConfig.instance.getUserApi()
                .getWithdrawalList("1")
        )
    }

    /**
     * Reads the gold balance from the same user API as getRecode.
     */
    suspend fun getWallet() = safeApiCall {
        handleResponse(
            HttpClientConfig.instance.getUserApi()
                .getGoldBalance()
        )
    }
}
