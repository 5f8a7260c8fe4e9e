package app.drama.dialog

import app.helper.AppHelper
import app.auth.model.RewardType

class UnlockInputCallback(private val host: DramaUnlockDialog):(String) -> Unit {
    override fun invoke(input: String) {
        // State resets even for empty input, which skips the reward request.
        host.dismissLoading()
        if (input.isEmpty()) return

        AppHelper.fetchByType(host.hostContext, RewardType.UNLOCK, "", "", UnlockResultCallback(host))
    }
}
