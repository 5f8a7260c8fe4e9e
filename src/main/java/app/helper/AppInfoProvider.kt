/*
 * Builds the app-info JSON string a web page reads, filled fresh on each call: package name,
 * version name and code, the channel from ChannelHelper, and the device's brand, model and OS
 * release.
 */
package app.helper

import android.os.Build
import base.app.AppContextProvider
import com.google.gson.JsonObject

/** What a web page learns about the app (JS getAppInfo): a JSON object. */
object AppInfoProvider {

    fun getAppInfo(): String {
        val context = AppContextProvider.context()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return JsonObject().apply {
            addProperty("packageName", context.packageName)
            addProperty("versionName", info.versionName)
            // versionCode is the deprecated int form, and the suppression covers only this
            // property.
            @Suppress("DEPRECATION") addProperty("versionCode", info.versionCode)
            addProperty("channel", ChannelHelper.getChannel())
            addProperty("brand", Build.BRAND)
            addProperty("model", Build.MODEL)
            addProperty("osVersion", Build.VERSION.RELEASE)
        }.toString()
    }
}
