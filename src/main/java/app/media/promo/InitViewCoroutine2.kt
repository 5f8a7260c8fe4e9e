package app.media.promo

import com.bytedance.sdk.dp.DPSdk
import i.f.a.b.ja

class InitViewCoroutine2(
    private val owner: Media2Fragment
) {

    fun run() {
        owner.refreshData()
        ja.c(DPSdk.isStartSuccess())
        if (DPSdk.isStartSuccess()) {
            // Skips the reload when an ad is already loaded; isInitialized stays unchanged.
            if (owner.isAdLoaded) return
            owner.loadAd()
            owner.isInitialized = true
        }
    }
}
