/*
 * Fetches the launch config for the news home and publishes its channels through launchConfig.
 */
package app.ui.news.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.repository.DramaListRepository
import app.ui.news.model.LaunchConfig
import base.result.ApiResult
import common.base.BaseViewModel

/** The news home: loads the channels, one pager page each. */
class HomeViewModel : BaseViewModel() {

    val launchConfig: MutableLiveData<LaunchConfig> = MutableLiveData()

    fun loadHomeData() {
        launchRequest("launchConfig") {
            // No city id is passed, so the empty default is sent. On failure only refreshState
            // changes, and launchConfig keeps its last value.
            when (val api = DramaListRepository.loadLaunchConfig()) {
                is ApiResult.Success -> launchConfig.postValue(api.data)
                else -> refreshState.postValue(RefreshState.REFRESH_FAILED)
            }
        }
    }
}
