/*
 * Loads article pages per channel. Each page is posted to that channel's LiveData, and the paging
 * outcome is posted to refreshState.
 */
package app.ui.news.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.repository.DramaListRepository
import app.ui.news.model.ArticleList
import base.result.ApiResult
import common.base.BaseViewModel

/** One news channel's article list, page by page. */
class HomeItemViewModel : BaseViewModel() {

    private val news = HashMap<Int, MutableLiveData<ArticleList>>()

    /** The pages loaded for [channelId], each posted as it arrives. */
    fun newsLiveData(channelId: Int): LiveData<ArticleList> = liveData(channelId)

    /**
     * Runs under the map's lock, so each channel id gets one LiveData, made on first use and then
     * reused.
     */
    private fun liveData(channelId: Int) = synchronized(news) { news.getOrPut(channelId) { MutableLiveData() } }

    fun loadNews(channelId: Int, page: Int) {
        launchRequest("loadNews") {
            // Any result other than Success leaves the channel's LiveData alone. It posts
            // REFRESH_FAILED for page 1 or below, and LOAD_MORE_FAILED for later pages.
            when (val api = DramaListRepository.loadNews(channelId, page, PAGE_SIZE)) {
                is ApiResult.Success -> {
                    val list = api.data
                    liveData(channelId).postValue(list)
                    // Page 1 always reports forPage(1), even when it is empty; page 3 with no
                    // items reports NO_MORE_DATA.
                    refreshState.postValue(
                        if (page > 1 && list.items.isEmpty()) RefreshState.NO_MORE_DATA else RefreshState.forPage(page)
                    )
                }
                else -> refreshState.postValue(if (page <= 1) RefreshState.REFRESH_FAILED else RefreshState.LOAD_MORE_FAILED)
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
