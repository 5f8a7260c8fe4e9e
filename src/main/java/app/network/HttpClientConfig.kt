/*
 * Sets up the shared OkHttp client and hands out API services bound to ApiHost's base URL.
 * configureClient adds a disk cache, persistent cookies and the interceptors, and createService
 * from the base class builds each API.
 */
package app.network

import app.base.net.BaseHttpClient
import app.base.net.NetworkInterceptor
import app.base.net.RequestInterceptor
import base.app.AppContextProvider
import app.config2.ApiHost
import app.network.api.AccountApi
import app.network.api.DramaApi
import app.network.api.MyPageApi
import app.network.api.PopupApi
import app.network.api.WalletApi
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

object HttpClientConfig : BaseHttpClient() {

    /**
     * Each service is built on first access only, and all of them use the same base URL.
     */
    val popupApi: PopupApi by lazy { createService(PopupApi::class.java, ApiHost.baseUrl()) }
    val accountApi: AccountApi by lazy { createService(AccountApi::class.java, ApiHost.baseUrl()) }
    val dramaApi: DramaApi by lazy { createService(DramaApi::class.java, ApiHost.baseUrl()) }
    val walletApi: WalletApi by lazy { createService(WalletApi::class.java, ApiHost.baseUrl()) }
    val myPageApi: MyPageApi by lazy { createService(MyPageApi::class.java, ApiHost.baseUrl()) }

    /**
     * Returns the object itself.
     */
    val instance: HttpClientConfig get() = this

    /**
     * Cookies are stored in SharedPreferences, so they survive app restarts; the context is only
     * read on first use.
     */
    private val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(), SharedPrefsCookiePersistor(AppContextProvider.context())
        )
    }


    override fun configureClient(builder: OkHttpClient.Builder) {
        val cacheDir = File(AppContextProvider.context().cacheDir, "responses")
        // 50L * 1024 * 1024 gives a 52,428,800-byte cache in cacheDir/responses. Application
        // interceptors run in the order added, so HeaderInterceptor runs before
        // RequestInterceptor. The network interceptor runs only when a request goes to the
        // network, not when the cache answers it.
        builder.cache(Cache(cacheDir, 50L * 1024 * 1024))
                .cookieJar(cookieJar)
                .retryOnConnectionFailure(true)
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(RequestInterceptor())
                .addNetworkInterceptor(NetworkInterceptor())
    }


}
