/*
 * Reads each value from the system on every call, with nothing cached. Where a failure is caught,
 * it turns into an empty string.
 */
package common.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.pm.PackageInfoCompat
import java.net.NetworkInterface

/** The device and app facts the server and ad addresses are sent; a value the system withholds is "". */
object DeviceInfo {

    fun packageName(context: Context): String = context.packageName

    fun versionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * PackageInfoCompat gives the long version code on every API level, reading the int field on
     * older ones.
     */
    fun versionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    fun androidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @SuppressLint("MissingPermission", "HardwareIds")
    fun imei(context: Context): String = telephony(context) { it.deviceId }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun imsi(context: Context): String = telephony(context) { it.subscriberId }

    /** The Wi-Fi interface's hardware address, as "aa:bb:cc:dd:ee:ff". */
    fun mac(@Suppress("UNUSED_PARAMETER") context: Context): String = try {
        // Each byte is printed as two hex digits, so a byte of -1 becomes "ff"; a missing wlan0
        // interface or address gives "".
        NetworkInterface.getByName("wlan0")?.hardwareAddress
            ?.joinToString(":") { "%02x".format(it) } ?: ""
    } catch (e: Exception) {
        ""
    }

    /**
     * Only a SecurityException, such as a missing phone-state permission, is turned into ""; a
     * null from the system also becomes "".
     */
    private fun telephony(context: Context, read: (TelephonyManager) -> String?): String = try {
        read(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager) ?: ""
    } catch (e: SecurityException) {
        ""
    }
}
