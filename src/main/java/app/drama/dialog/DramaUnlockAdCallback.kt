/*
 * Handles the unlock ad's finishing text. A non-empty value requests the UNLOCK reward for the
 * host's context, and UnlockResultCallback receives the answer.
 */
package app.drama.dialog

import app.helper.AppHelper
import app.auth.model.RewardType

class DramaUnlockAdCallback(private val host: DramaUnlockDialog):(String) -> Unit {
    override fun invoke(result: String) {
        // State resets even for an empty result, which skips the reward request.
        host.dismissLoading()
        if (result.isEmpty()) return

        AppHelper.fetchByType(host.hostContext, RewardType.UNLOCK, "", "", UnlockResultCallback(host))
    }
}
