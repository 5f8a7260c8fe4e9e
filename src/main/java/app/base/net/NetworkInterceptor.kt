/*
 * Passes each request on unchanged and replaces whatever Cache-Control the response carried with
 * no-store.
 */
package app.base.net

import okhttp3.Interceptor
import okhttp3.Response

/** Keeps API answers out of the response cache: they change with every call. */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).newBuilder().header("Cache-Control", "no-store").build()
}
