/*
 * Returns the API base URL for the environment named by the api_env string resource. Only "test"
 * selects the test host; "online" and any other value select the online host.
 */
package app.config2

import cn.talveto.up.good.drama.R

import base.app.AppContextProvider

object ApiHost {
    private val onlineHostLazy = lazy(OnlineHostProvider)
    private val testHostLazy = lazy(TestHostProvider)
    private val onlineHost by onlineHostLazy
    private val testHost by testHostLazy

    fun baseUrl(): String {
        return if (isOnlineEnv()) onlineHost else testHost
    }

    fun isOnlineEnv(): Boolean = when (AppContextProvider.context().getString(R.string.api_env)) {
        "online" -> true
        "test" -> false
        else -> true
    }
}
