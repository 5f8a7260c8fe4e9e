package app.main.helpers

import app.ads.SplashCallback
import app.auth.model.TabInfo
import com.bytedance.sdk.openadsdk.CSJAdError

internal class AdLoadCallback(private val tabItem: TabInfo) : SplashCallback() {
    override fun onSplashShown() {
        // Clearing pid makes later selections of this tab skip the full-screen ad load.
        tabItem.pid = ""
    }

    override fun onAdClosed() {}

    override fun onAdError(error: CSJAdError?) {}
}
