/*
 * Leaves requests and responses untouched. The logged time runs from before proceed until it
 * returns, so reading the body is not counted.
 */
package app.base.net

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request with the code and time of its answer. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        Log.d("Http", "${request.method} ${request.url} -> ${response.code} in ${System.currentTimeMillis() - start} ms")
        return response
    }
}
