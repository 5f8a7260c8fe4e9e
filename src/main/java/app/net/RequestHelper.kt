/*
 * Exposes HttpClientConfig.walletApi, fetched anew on every access because api is a getter.
 */
package app.net

import app.network.HttpClientConfig
import app.network.api.WalletApi

/** The wallet and reward API the WalletRepository calls go through. */
object RequestHelper {
    val api: WalletApi get() = HttpClientConfig.walletApi
}
