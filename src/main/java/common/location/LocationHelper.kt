/*
 * Keeps two separate things. The picked city is stored as an id in AppPrefs and mirrored in the
 * city LiveData. The device position is asked for one fix at a time; each fix is kept in memory,
 * saved as latitude and longitude strings, and posted as a LocationEvent, and locationData reads
 * the saved pair back after a restart.
 */
package common.location

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import base.app.AppContextProvider
import base.common.util.storage.prefs.AppPrefs
import base.location.event.LocationEvent
import cn.talveto.up.good.drama.R
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The user's city, picked from the app's city list (R.array.location_cities, "id|name|province"),
 * and the device's position from Android's LocationManager.
 */
object LocationHelper {
    private const val CITY_KEY = "location_city_id"
    private const val LAT_KEY = "location_lat"
    private const val LNG_KEY = "location_lng"

    data class City(val id: Int, val name: String, val province: String) {
        val cityId get() = id

        fun cityId() = id
    }

    data class Geo(val lat: Double, val lng: Double)

    private var last: Location? = null

    /** The picked city, for screens that show it. */
    val city: MutableLiveData<City?> by lazy { MutableLiveData(currentCity()) }

    private val manager get() = AppContextProvider.context().getSystemService(LocationManager::class.java)

    /**
     * A latitude of 31.23 is saved as "31.23", which locationData parses back to the same double.
     */
    private val listener = LocationListener { location ->
        last = location
        AppPrefs.put(AppContextProvider.context(), LAT_KEY, location.latitude.toString())
        AppPrefs.put(AppContextProvider.context(), LNG_KEY, location.longitude.toString())
        LiveEventBus.get(LocationEvent::class.java).post(LocationEvent(location))
    }

    fun cities(): List<City> = AppContextProvider.context().resources.getStringArray(R.array.location_cities).map {
        // Each entry needs at least three parts and a numeric id; otherwise the destructuring or
        // toInt throws.
        val (id, name, province) = it.split("|")
        City(id.toInt(), name, province)
    }

    fun currentCity(): City? {
        // With no pick, the stored id reads as 0, so the result is null unless the list has a city
        // with id 0.
        val id = AppPrefs.get(AppContextProvider.context(), CITY_KEY, 0)
        return cities().firstOrNull { it.id == id }
    }

    /** Shows the city list; the pick is kept and sent with every request from then on. */
    fun selectCity(activity: Activity) {
        // The list is read once and reused, so the tapped index points into the same list the
        // names came from.
        val cities = cities()
        AlertDialog.Builder(activity)
            .setTitle(R.string.location_select_city)
            .setItems(cities.map { it.name }.toTypedArray()) { _, which ->
                AppPrefs.put(activity, CITY_KEY, cities[which].id)
                city.value = cities[which]
            }
            .show()
    }

    private fun granted() = AppContextProvider.context().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED || AppContextProvider.context()
        .checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** Asks for one fix when location is allowed; it arrives as a LocationEvent. */
    @Suppress("DEPRECATION", "MissingPermission")
    fun startLocation() {
        val manager = manager ?: return
        if (!granted()) return
        // GPS is preferred when enabled, then network; with neither, no request is made and
        // nothing is posted.
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) } ?: return
        // The fix is delivered once on the main looper; after that the listener gets nothing more
        // until startLocation is called again.
        manager.requestSingleUpdate(provider, listener, Looper.getMainLooper())
    }

    /** Stops asking for a fix when the fragment goes. */
    fun attach(fragment: Fragment) {
        // Removing the shared listener cancels any pending request, whichever caller started it.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) manager?.removeUpdates(listener)
        })
    }

    @Suppress("MissingPermission")
    fun lastLocation(): Location? {
        // An in-memory fix wins; without one, and without permission, the result is null.
        if (last != null || !granted()) return last
        val manager = manager ?: return null
        // Falls back to the first enabled provider that has a last known location.
        return manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
    }

    /** The last fix kept from an earlier run. */
    fun locationData(): Geo? {
        val lat = AppPrefs.get(AppContextProvider.context(), LAT_KEY, "")
        val lng = AppPrefs.get(AppContextProvider.context(), LNG_KEY, "")
        return if (lat.isEmpty() || lng.isEmpty()) null else Geo(lat.toDouble(), lng.toDouble())
    }
}
