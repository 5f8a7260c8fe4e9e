/*
 * Exposes settings state as read-only LiveData over shared sources: the city comes from
 * LocationHelper, the loading state from the base class, and logout and deletion go to
 * AccountManager.
 */
package cn.talveto.up.good.drama.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.config.manager.AccountManager
import cn.common.lib.service.LocationService
import common.base.BaseViewModel
import common.location.LocationHelper

/** The settings page's state: the city shown, and the account's logout and deletion. */
class SettingsViewModel : BaseViewModel() {

    /** Asks for a location fix while the page is open. */
    fun attach(activity: SettingsActivity) {
        LocationService.startLocation()
    }

    /**
     * Maps the picked city to its name, with an empty string when no city is picked.
     */
    fun city(): LiveData<String> = LocationHelper.city.map { it?.name ?: "" }

    fun loadState(): LiveData<LoadState> = mLoadState

    /** Clears the session and returns to the login screen. */
    fun logout() = AccountManager.resetLogin()

    /** Deletes the account on the server; the session is cleared once it is gone. */
    fun unregister() = AccountManager.onUserUnregister()
}
