/*
 * Fills token, device, location, status-bar and time placeholders in an H5 URL with values read on
 * the native side. Each placeholder is tested with contains before its value is looked up, so a
 * URL without that placeholder triggers no lookup. statusBarHeight is shared state that
 * loadStatusBarHeight must set before __status_bar_height__ is replaced, or the placeholder
 * becomes 0.
 */
package app.helper

import android.app.Activity

import app.config.manager.AccountManager

import app.common.analytics.AnalyticsManager
import base.app.AppContextProvider
import common.base.util.DeviceInfo
import common.base.util.Md5Helper
import common.location.LocationHelper

import com.gyf.immersionbar.ImmersionBar

/**
 * URL 占位符替换工具
 * 将 H5 页面的模板参数替换为 Native 侧的真实值
 */
object UrlPlaceholderReplacer {

    /** 状态栏高度 */
    @JvmField
    var statusBarHeight = 0

    /** 初始化状态栏高度 */
    fun loadStatusBarHeight(activity: Activity) {
        // Overwrites the shared value, so the height from the last activity passed in is the one
        // used.
        statusBarHeight = ImmersionBar.getStatusBarHeight(activity)
    }

    /**
     * 替换 URL 中的所有模板占位符，出错时返回原 URL
     */
    fun replacePlaceholders(url: String): String {
        var result = url
        try {
            // 登录信息
            if (result.contains("__briletia_token__")) {
                result = result.replace("__briletia_token__", AccountManager.getToken())
            }

            // 设备信息
            if (result.contains("__imei__")) {
                result = result.replace("__imei__", DeviceInfo.imei(AppContextProvider.context()))
            }
            // This runs after __imei__ was replaced, which leaves __md5_imei__ intact because it
            // has only one underscore before imei.
            if (result.contains("__md5_imei__")) {
                result = result.replace("__md5_imei__", Md5Helper.md5(DeviceInfo.imei(AppContextProvider.context())))
            }
            if (result.contains("__imsi__")) {
                result = result.replace("__imsi__", DeviceInfo.imsi(AppContextProvider.context()))
            }
            if (result.contains("__mac__")) {
                result = result.replace("__mac__", DeviceInfo.mac(AppContextProvider.context()))
            }
            if (result.contains("__oaid__")) {
                result = result.replace("__oaid__", AnalyticsManager.oaid(AppContextProvider.context()))
            }
            if (result.contains("__android_id__")) {
                result = result.replace("__android_id__", DeviceInfo.androidId(AppContextProvider.context()))
            }

            // 地理位置
            if (result.contains("__city_name__")) {
                // Each location placeholder calls currentCity again, so the three values can come
                // from different reads.
                val cityBean = LocationHelper.currentCity()
                result = result.replace("__city_name__", cityBean?.name ?: "")
            }
            if (result.contains("__city_id__")) {
                val cityBean = LocationHelper.currentCity()
                // With no city, cityBean?.id.toString() inserts the text "null" rather than an
                // empty string, unlike the name fields.
                result = result.replace("__city_id__", cityBean?.id.toString())
            }
            if (result.contains("__province_name__")) {
                val cityBean = LocationHelper.currentCity()
                result = result.replace("__province_name__", cityBean?.province ?: "")
            }

            // 状态栏
            if (result.contains("__status_bar_height__")) {
                result = result.replace("__status_bar_height__", statusBarHeight.toString())
            }

            // GPS
            if (result.contains("__latitude__")) {
                val location = LocationHelper.lastLocation()
                // A missing last location likewise inserts "null" for latitude and longitude.
                result = result.replace("__latitude__", location?.latitude.toString())
            }
            if (result.contains("__longitude__")) {
                val location = LocationHelper.lastLocation()
                result = result.replace("__longitude__", location?.longitude.toString())
            }

            // 时间戳
            if (result.contains("__ts__")) {
                // Inserted as milliseconds since the Unix epoch.
                result = result.replace("__ts__", System.currentTimeMillis().toString())
            }
        } catch (ignored: Exception) {
            // Reverting to url throws away every replacement already made, so one failing lookup
            // leaves all placeholders unfilled.
            result = url
        }
        return result
    }
}
