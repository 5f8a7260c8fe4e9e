/*
 * Empties the tab's pid once its ad is shown, so MainTabListener stops requesting an ad for that
 * tab.
 */
package app.main.helpers

import app.ads.AdCallback
import app.auth.model.TabInfo
import com.bytedance.sdk.openadsdk.CSJAdError

internal class AdLoadCallback(private val tabItem: TabInfo) : AdCallback() {
    override fun onAdShown() {
        tabItem.pid = ""
    }

    override fun onAdClosed() {}

    override fun onAdError(error: CSJAdError?) {}
}
