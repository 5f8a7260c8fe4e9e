/*
 * Forwards each call to LocationHelper, so all state lives there. start, startLocation and
 * requestLocation are the same single-fix request, and the LocationHelper field hands out the
 * helper object itself.
 */
package cn.common.lib.service

import android.app.Activity
import androidx.fragment.app.Fragment
import common.location.LocationHelper as Helper

/** The app's location entry: the city and the device position, kept by [common.location.LocationHelper]. */
object LocationService {
    val LocationHelper = Helper

    fun start() = Helper.startLocation()

    fun startLocation() = Helper.startLocation()

    fun requestLocation() = Helper.startLocation()

    fun attach(fragment: Fragment) = Helper.attach(fragment)

    /**
     * Returns the picked city, not the device position.
     */
    fun getLocation() = Helper.currentCity()

    fun getLastLocation() = Helper.lastLocation()

    fun getLocationData() = Helper.locationData()

    fun selectCity(activity: Activity) = Helper.selectCity(activity)
}
