/*
 * Adds authentication, device, app and network headers to every outgoing request, plus a
 * per-request signature. A fresh UUID and a second-based timestamp are made for each call, signed,
 * and sent together with the signature so the other side can recompute it.
 */
package app.network

import android.os.Build
import common.base.util.DeviceInfo
import app.base.util.NetworkUtils
import base.app.AppContextProvider
import app.config.manager.AccountManager
import app.helper.ChannelHelper
import cn.common.lib.service.LocationService
import app.common.analytics.AnalyticsManager
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    /**
     * Formats the current time with English day and month names, a four-digit year and 24-hour
     * time at GMT, ending in the literal GMT; Locale.US keeps the names in English whatever the
     * device language.
     */
    fun gmtTime(): String {
        val currentTime = System.currentTimeMillis()
        val formatter = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        formatter.timeZone = java.util.TimeZone.getTimeZone("GMT")
        return formatter.format(currentTime)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestID = UUID.randomUUID().toString()
        // Whole seconds since the epoch, e.g. 1700000000123 ms becomes "1700000000".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        // signature over request id and timestamp, wrapped in the shared secret
        val sign = EncryptUtils.encryptMD5ToString(EncodeUtils.base64Encode("YOUR_SIGN_SECRET" + "request_id=" + requestID + "&timestamp=" + timestamp + "YOUR_SIGN_SECRET"))
        // The returned value is not used here; the oaid header below takes its value from
        // AnalyticsManager.
        DeviceIdentifier.getOAID(AppContextProvider.context())
        // addHeader appends rather than replaces, so a header already on the request ends up with
        // two values. The city header falls back to "1" when there is no current city or no id.
        val builder = request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader(HeaderKeys.accessTokenHeader, AccountManager.getToken())
                .addHeader(HeaderKeys.channelHeader, ChannelHelper.getChannel())
                .addHeader(HeaderKeys.humeChannelHeader, "hume01")
                .addHeader(HeaderKeys.androidIdHeader, DeviceInfo.androidId(AppContextProvider.context()))
                .addHeader(HeaderKeys.oaidHeader, AnalyticsManager.oaid(AppContextProvider.context()))
                .addHeader(HeaderKeys.cityIdHeader, LocationService.LocationHelper.currentCity()?.cityId()?.toString() ?: "1")
                .addHeader(HeaderKeys.appNameHeader, DeviceInfo.packageName(AppContextProvider.context()))
                .addHeader(HeaderKeys.appVersionHeader, DeviceInfo.versionName(AppContextProvider.context()))
                .addHeader(HeaderKeys.appPackageHeader, DeviceInfo.packageName(AppContextProvider.context()))
                .addHeader(HeaderKeys.macHeader, DeviceInfo.mac(AppContextProvider.context()))
                .addHeader(HeaderKeys.modelHeader, Build.MODEL)
                .addHeader(HeaderKeys.brandHeader, Build.BRAND)
                .addHeader(HeaderKeys.imeiHeader, DeviceInfo.imei(AppContextProvider.context()))
                .addHeader(HeaderKeys.osTypeHeader, "android")
                .addHeader(HeaderKeys.osVersionHeader, Build.VERSION.RELEASE)
                .addHeader(HeaderKeys.networkHeader, NetworkUtils.network())
                .addHeader(HeaderKeys.connectionTypeHeader, NetworkUtils.connectionType().value())
                .addHeader(HeaderKeys.pushTokenHeader, AnalyticsManager.pushToken(AppContextProvider.context()))
                .addHeader(HeaderKeys.requestIdHeader, requestID)
                .addHeader(HeaderKeys.timestampHeader, timestamp)
                .addHeader(HeaderKeys.signHeader, sign)
        // Only the rebuilt request with all headers goes on down the chain.
        return chain.proceed(builder.build())
    }
}
