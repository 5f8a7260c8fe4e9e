/*
 * Runs the network calls for a drama detail screen. Each method starts a named request through
 * launchRequest and, when the repository returns ApiResult.Success, pushes the payload into one of
 * three LiveData fields that observers read. The inherited refreshState reports outcomes only for
 * the recommend, list and update calls. The other calls post no state, and their failures leave
 * everything unchanged. postValue is used throughout, so results may be delivered from any thread.
 */
package app.drama.detail.ad

import androidx.lifecycle.MutableLiveData
import app.auth.model.DramaInfo
import app.auth.model.RecommendBean
import app.auth.model.WithdrawalOption
import app.net.repository.DramaListRepository
import app.net.repository.WalletRepository
import com.bytedance.sdk.dp.DPDrama
import common.base.BaseViewModel
import common.base.BaseViewModel.RefreshState
import base.result.ApiResult

class DramaViewModel : BaseViewModel() {


    val detailData: MutableLiveData<WithdrawalOption> = MutableLiveData()
    val recommendData: MutableLiveData<RecommendBean> = MutableLiveData()
    val dramaListData: MutableLiveData<List<DPDrama>> = MutableLiveData()

    fun fetchDrama(dramaId: String) {
        launchRequest("getDrama") {
            // Only a success updates detailData; any other result is ignored, so observers keep
            // the previous value.
            when (val api = WalletRepository.loadDrama(dramaId)){
                is ApiResult.Success ->  detailData.postValue(api.data)
                else -> {}
            }
        }
    }

    fun fetchRecommendDrama() {
        launchRequest("getRecommendDrama") {
            when (val api = DramaListRepository.loadRecommend()){
                is ApiResult.Success -> {
                    recommendData.postValue(api.data)
                    refreshState.postValue(RefreshState.REFRESH_SUCCESS)

                }
                else -> {
                    refreshState.postValue(RefreshState.REFRESH_FAILED)

                }
            }
        }
    }
    fun recordStats(dramaId: String, dramaName:String,episodeNum: Int)  {
        launchRequest("stats") {
            // The repository result is discarded, so callers get no success or failure signal.
            WalletRepository.recordStats(dramaId, dramaName,episodeNum.toString())
        }
    }

    fun unlockDrama(dramaId:String, dramaName:String) {
        launchRequest("getDramaList") {
            // As with stats, nothing is posted for this call whatever the outcome.
            WalletRepository.unlockDrama(dramaId,dramaName)
        }
    }

    fun loadDramaList(page:Int,pageSize: Int,type:String,label:String)  {
        launchRequest("getDramaList") {
            when (val api = DramaListRepository.loadList(page = page, size = pageSize, type = type, label = label)){
                is ApiResult.Success -> {
                    dramaListData.postValue(api.data)
                    // refreshState is posted as forPage(page) in both branches, so the state
                    // depends only on the page number and not on whether the call succeeded. Only
                    // dramaListData tells the two apart.
                    refreshState.postValue(RefreshState.forPage(page))
                }
                else -> {
                    refreshState.postValue(RefreshState.forPage(page))
                }
            }
        }
    }

fun updateDramas(dramas: DramaInfo)  {
    launchRequest("upDrama") {
        // Only refreshState is posted here; the updated data itself is not published.
        val api = DramaListRepository.updateDramas(dramas)
        if (api is ApiResult.Success) {
            refreshState.postValue(RefreshState.REFRESH_SUCCESS)
        }else{
            refreshState.postValue(RefreshState.REFRESH_FAILED)
        }
    }
}

}
