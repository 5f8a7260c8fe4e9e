/*
 * Each createService call builds a new Retrofit with Gson conversion, but all of them share the
 * one OkHttp client.
 */
package app.base.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds Retrofit services on one OkHttp client that the subclass configures. */
abstract class BaseHttpClient {

    /**
     * The client is built on the first createService call, so configureClient runs once, and only
     * then.
     */
    private val client: OkHttpClient by lazy { OkHttpClient.Builder().also { configureClient(it) }.build() }

    open fun configureClient(builder: OkHttpClient.Builder) {}

    fun <T> createService(service: Class<T>, baseUrl: String): T =
        Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(service)
}
