/*
 * Keeps the app-wide configuration for a singleton. On first access it restores the last saved
 * config JSON from preferences. refreshTabInfo then fetches a new config by city code, keeps it in
 * memory and in preferences, and posts an AppConfigEvent. VIP info and the drama popup load lazily
 * through callbacks and are cached after the first success. The getters read the current config
 * and fall back to defaults while it is null.
 */
package app.config.manager

import app.auth.model.AppConfig
import app.auth.model.CommonService
import app.auth.model.DramaInfo
import app.auth.model.TabInfo
import app.auth.model.UpData
import app.auth.model.VipDataBean
import app.event.AppConfigEvent
import app.net.repository.AppCommonRepository
import base.app.AppContextProvider
import common.coroutine.AppScope
import base.result.ApiResult
import base.core.util.JsonUtils
import base.common.util.storage.prefs.AppPrefs
import cn.common.lib.service.LocationService
import com.google.gson.JsonSyntaxException
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * App configuration manager
 */
object AppConfigManager {

    var vipInfo: VipDataBean? = null
    var config: AppConfig? = null
    var dramasPopup: DramaInfo? = null

    /**
     * Stops overlapping tab refreshes. It is set on the calling thread and cleared inside the
     * coroutine only after the event has been posted.
     */
    private var refreshing = false
    private var configSaved = false

    const val LAST_CONFIG_KEY = "PREF_LAST_APP_CONFIG"
    const val SHOW_PACKAGE_KEY = "IS_SHOW_PACKAGE"

    /**
     * Runs once, when the object is first touched, so the app context must already be available at
     * that point.
     */
    init {
        val savedConfig = AppPrefs.get(
            AppContextProvider.context(),
            LAST_CONFIG_KEY,
            ""
        )
        
        try {
            // Malformed JSON is swallowed and config stays null, so every quick getter returns its
            // default until a refresh succeeds.
            config = JsonUtils.fromJson(savedConfig, AppConfig::class.java)
        } catch (e: JsonSyntaxException) {
            // Invalid cached config
        }
    }

    /**
     * A cached value is returned at once; otherwise it is fetched, and a successful result is
     * cached; the result, or null on failure, is delivered on the main thread.
     */
    fun withVipInfo(callback: (VipDataBean?) -> Unit) {
        // vipInfo is set only on success, so a failed fetch is tried again on the next call. Calls
        // made while a fetch is still pending each start their own request.
        if (vipInfo != null) {
            callback(vipInfo)
            return
        }

        AppScope.launch(Dispatchers.IO) {
            val response = AppCommonRepository.getVip()
            if (response is ApiResult.Success) {
                withContext(Dispatchers.Main) {
                    vipInfo = response.data
                    callback(vipInfo)
                }
            } else {
                withContext(Dispatchers.Main) { callback(null) }
            }
        }
    }

    fun withDramasPopup(callback: (DramaInfo?) -> Unit) {
        if (dramasPopup != null) {
            callback(dramasPopup)
            return
        }

        AppScope.launch(Dispatchers.IO) {
            val response = AppCommonRepository.getDramasPopup()
            if (response is ApiResult.Success) {
                withContext(Dispatchers.Main) {
                    dramasPopup = response.data
                    callback(dramasPopup)
                }
            } else {
                withContext(Dispatchers.Main) { callback(null) }
            }
        }
    }

    // ==================== Quick getters ====================

    val currentConfig: AppConfig? get() = config
    /**
     * Only the value 1 closes the search text. Any other value, or a missing config, leaves it
     * open.
     */
    val isSearchTextClosed: Boolean get() = config?.closeSearchText == 1
    val isOpenAdvert: Boolean get() = config?.isOpenAdvert ?: false
    /**
     * Unlike the other flags, this one stays null when there is no config, so callers can tell
     * unknown from false.
     */
    val isOpenGrey: Boolean? get() = config?.isOpenGrey
    val tabs: List<TabInfo> get() = config?.tab ?: emptyList()
    val types: ArrayList<CommonService> get() = config?.types ?: arrayListOf()
    val unlockNumber: Int get() = config?.unlockNumber ?: 0
    val forceUpdate: UpData? get() = config?.forceUpdate
    val searchWhiteDomains: List<String> get() = config?.searchWhiteDomains ?: emptyList()
    val isNewReward: Boolean get() = config?.isNewReword ?: false
    val isShowBox: Boolean get() = config?.isShowBox ?: false
    val vipTarget: String get() = config?.vipTarget ?: ""

    // ==================== Tab refresh ====================

    fun refreshTabInfo() {
        if (refreshing) return

        val location = LocationService.getLocation()
        // Falls back to city code 1 when no location is available.
        val cityCode = location?.cityId ?: 1

        refreshing = true
        AppScope.launch(Dispatchers.IO) {
            val response = AppCommonRepository.requestTabInfo(cityCode)
            withContext(Dispatchers.Main) {
                if (response is ApiResult.Success) {
                    saveConfig(response.data)
                }
                // Posted whether or not a config came, so the screens waiting for it go on.
                LiveEventBus.get(AppConfigEvent::class.java).post(AppConfigEvent())
            }
            // Runs back on the IO dispatcher, after the main-thread block has finished.
            refreshing = false
        }
    }

    // ==================== Private helpers ====================

    private fun saveConfig(newConfig: AppConfig) {
        // A config with an empty tab list is dropped. The memory copy and the preferences keep the
        // previous config, but the event is still posted.
        if (newConfig.tab.isEmpty()) {
            return
        }

        config = newConfig
        val context = AppContextProvider.context()
        
        AppPrefs.put(context, LAST_CONFIG_KEY, JsonUtils.toJson(newConfig))
        configSaved = true

        // isShowPackage is also stored under its own key, next to the full JSON.
        AppPrefs.put(context, SHOW_PACKAGE_KEY, newConfig.isShowPackage)
    }
}
