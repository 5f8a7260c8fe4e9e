/*
 * Reads the operator name from TelephonyManager and classifies the active network from
 * ConnectivityManager; ConnectionType gives the lower-case string for each kind.
 */
package app.base.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import base.app.AppContextProvider

/** The network the device is on, for the request headers. */
object NetworkUtils {

    enum class ConnectionType(private val value: String) {
        NONE("none"), WIFI("wifi"), CELLULAR("cellular"), ETHERNET("ethernet"), OTHER("other");

        fun value(): String = value
    }

    /** The mobile network operator's name, "" without one. */
    fun network(): String {
        // The service may be absent, for example on a device without telephony, and then the name
        // is "".
        val manager = AppContextProvider.context().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return manager?.networkOperatorName ?: ""
    }

    fun connectionType(): ConnectionType {
        val manager = AppContextProvider.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or one the manager no longer knows, there are no capabilities
        // and the answer is NONE.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return ConnectionType.NONE
        return when {
            // The checks run in this order, so a network with both Wi-Fi and cellular transports
            // reports WIFI; any other transport gives OTHER.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.ETHERNET
            else -> ConnectionType.OTHER
        }
    }
}
