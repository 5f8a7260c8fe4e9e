package app.media.promo

import com.bytedance.sdk.dp.DPSdk
import com.blankj.utilcode.util.LogUtils

class InitViewCoroutine2(
    private val owner: Media2Fragment
) {

    fun run() {
        owner.refreshData()
        LogUtils.e(DPSdk.isStartSuccess())
        if (DPSdk.isStartSuccess()) {
            // Skips the reload when an ad is already loaded; isInitialized stays unchanged.
            if (owner.isAdLoaded) return
            owner.loadAd()
            owner.isInitialized = true
        }
    }
}
