/*
 * Stores a successful drama-popup result in AppConfigManager, then hands the same data to the
 * caller's block.
 */
package app.config.manager

import app.auth.model.DramaInfo
import base.result.ApiResult

object DramasPopupJob {
    suspend fun execute(result: ApiResult.Success<DramaInfo>, block: (DramaInfo) -> Unit) {
        // The config is updated before block runs, so block sees it.
        AppConfigManager.dramasPopup = result.data
        block(result.data)
    }
}
