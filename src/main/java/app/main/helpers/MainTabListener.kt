/*
 * Reacts to main-page tab changes: a selection logs the click, may request a full-screen video ad,
 * and for an unverified user on the VIP tab asks for VIP info. It then highlights the tab title. A
 * deselection removes that highlight.
 */
package app.main.helpers

import app.auth.model.MainPageTabType
import app.config.manager.AccountManager
import app.config.manager.AppConfigManager
import app.ads.AdManager
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.main.MainActivity
import com.google.android.material.tabs.TabLayout
import common.ui.TabHighlighter
import android.widget.TextView

// 主页 Tab 切换监听
class MainTabListener(private val activity: MainActivity) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The config entry is picked by the layout's selected position, so AppConfigManager.tabs
        // is expected to keep the same order as the tabs.
        val tabItem = AppConfigManager.tabs[activity.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition]
        activity.trackElementClick("橱窗位", tabItem.title)
        // An empty pid means no ad, and AdLoadCallback empties it once the ad shows, so that tab
        // requests no further ad unless pid is set again.
        if (tabItem.pid.isNotEmpty()) {
            AdManager.loadFullScreenVideo(
                activity,
                AccountManager.getUserId().toString(),
                tabItem.pid,
                AdLoadCallback(tabItem)
            )
        }
        if (activity.pageAdapterOf().getTabTypeAt(activity.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
            == MainPageTabType.VIP.value && !AccountManager.isVerified()
        ) {
            AppConfigManager.withVipInfo(VipDialogCallback(activity))
        }
        // Without a custom view, textView is null, the selection flag is skipped and
        // TabHighlighter receives null.
        val textView = tab?.customView?.findViewById<TextView>(R.id.tv_title)
        textView?.isSelected = true
        TabHighlighter.select(textView)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val textView = tab?.customView?.findViewById<TextView>(R.id.tv_title)
        textView?.isSelected = false
        TabHighlighter.unSelect(textView)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
