/*
 * Names the custom X- headers that HeaderInterceptor attaches to requests, so the names are
 * spelled the same in every place that uses them.
 */
package app.network

object HeaderKeys {
    const val accessTokenHeader = "X-Access-Token"
    const val channelHeader = "X-Channel"
    const val humeChannelHeader = "X-Hume-Channel"
    const val androidIdHeader = "X-Android-Id"
    const val oaidHeader = "X-Oaid"
    /**
     * The request id, timestamp and sign headers go together: the sign is computed from the other
     * two values.
     */
    const val requestIdHeader = "X-RequestID"
    const val timestampHeader = "X-Timestamp"
    const val signHeader = "X-Sign"
    const val cityIdHeader = "X-City-Id"
    const val appNameHeader = "X-App-Name"
    const val appPackageHeader = "X-App-Package"
    const val appVersionHeader = "X-App-Version"
    const val modelHeader = "X-Model"
    const val macHeader = "X-Mac"
    const val brandHeader = "X-Brand"
    const val imeiHeader = "X-Imei"
    const val osTypeHeader = "X-Os-Type"
    const val osVersionHeader = "X-Os-Version"
    const val networkHeader = "X-Network"
    const val connectionTypeHeader = "X-Connection-Type"
    const val pushTokenHeader = "X-Push-Token"
}
