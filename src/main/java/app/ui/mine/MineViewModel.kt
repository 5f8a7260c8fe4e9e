/*
 * Holds the mine page config as LiveData and reports refresh progress through the base class's
 * refreshState. A refresh posts REFRESHING, then fetches the config from UserRepository. Success
 * posts the data and then REFRESH_SUCCESS; failure posts only REFRESH_FAILED.
 */
package app.ui.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.model.MinePageConfig
import app.net.repository.UserRepository
import common.base.BaseViewModel
import common.base.BaseViewModel.RefreshState
import base.result.ApiResult

class MineViewModel : BaseViewModel() {

    private val mutableMinePageConfig = MutableLiveData<MinePageConfig>()
    val minePageConfig: LiveData<MinePageConfig> = mutableMinePageConfig

    fun refreshMinePageConfig() {
        launchRequest("refreshMinePageConfig") {
            // 如果请求成功，将返回个人中心模块配置
            val result = UserRepository.fetchMinePageConfig()
            if (result is ApiResult.Success) {
                // The data is posted before the success state, so observers get the new config
                // ahead of the close signal.
                mutableMinePageConfig.postValue(result.data)
                refreshState.postValue(RefreshState.REFRESH_SUCCESS)
            } else if (result is ApiResult.Failure) {
                refreshState.postValue(RefreshState.REFRESH_FAILED)
            }
        }
    }

    /** The mine tab's refresh: the page config, its state posted when it ends. */
    fun loadMinePageConfig() = refreshMinePageConfig()

    fun refreshMinePageData() {
        // Posted before any request starts; the fragment's observer takes no action on it.
        refreshState.postValue(RefreshState.REFRESHING)
        launchRequest("refreshMinePageData") {
            // refreshMinePageConfig starts its own launchRequest, so this outer request only hands
            // off to it.
            refreshMinePageConfig()
        }
    }

    /**
     * 通过错误码设置刷新错误状态
     */
    fun postRefreshError(code: Int) {
        refreshState.postValue(RefreshState.error(code))
    }

}
