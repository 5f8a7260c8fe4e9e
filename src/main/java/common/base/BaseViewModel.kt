/*
 * Gives view models one way to run requests on IO threads tied to viewModelScope, plus shared
 * LiveData for list refresh and blocking-load states that screens observe.
 */
package common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.util.LogUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A screen's view model: runs its requests off the main thread and reports refresh and loading states. */
open class BaseViewModel : ViewModel() {

    /** State of the list the screen refreshes or pages. */
    val refreshState = MutableLiveData<RefreshState>()

    /** Whether a blocking request is running. */
    val mLoadState = MutableLiveData<LoadState>()

    /** Runs [block] on the IO threads for as long as this view model lives; a failure is logged under [tag]. */
    fun launchRequest(tag: String, block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                // Cancellation is rethrown, so a cleared view model stops its work instead of
                // logging the stop as a failure.
                if (e is CancellationException) throw e
                // Other exceptions are only logged; the caller's block gets no error callback.
                LogUtil.log(tag, "request failed: $e")
            }
        }
    }

    enum class RefreshState {
        REFRESHING, REFRESH_SUCCESS, REFRESH_FAILED, LOAD_MORE_SUCCESS, LOAD_MORE_FAILED, NO_MORE_DATA;

        /**
         * forPage(0) and forPage(1) give REFRESH_SUCCESS and forPage(2) gives LOAD_MORE_SUCCESS;
         * error gives REFRESH_FAILED whatever the code.
         */
        companion object {
            /** The state after page [page] has loaded: the first page refreshes, later ones load more. */
            fun forPage(page: Int): RefreshState = if (page <= 1) REFRESH_SUCCESS else LOAD_MORE_SUCCESS

            /** The state after a request failed with [code]. */
            fun error(@Suppress("UNUSED_PARAMETER") code: Int): RefreshState = REFRESH_FAILED
        }
    }

    enum class LoadState { IS_LOADING, IGNORE }
}
