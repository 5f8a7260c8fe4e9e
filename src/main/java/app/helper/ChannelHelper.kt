/*
 * Reads the UMENG_CHANNEL string from the manifest meta-data on every call, and falls back to
 * "official" when there is no meta-data or no such key.
 */
package app.helper

import android.content.pm.PackageManager
import base.app.AppContextProvider

/** The store channel the app was packaged for: the manifest's UMENG_CHANNEL meta-data. */
object ChannelHelper {

    fun getChannel(): String {
        val context = AppContextProvider.context()
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("UMENG_CHANNEL") ?: "official"
    }
}
