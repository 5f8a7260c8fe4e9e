/*
 * Styles tabs whose custom view holds a title and a subtitle icon. A selected tab shows its
 * subtitle icon, sets its title to 18sp and applies bold through AppHelper. A deselected tab hides
 * the icon, sets its title to 13sp and calls AppHelper.removeBold. Reselection changes nothing.
 */
package app.ui.news

import android.widget.ImageView
import android.widget.TextView
import app.helper.AppHelper
import common.ext.ViewUtils
import cn.talveto.up.good.drama.R
import com.google.android.material.tabs.TabLayout

internal class HomeTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.findViewById<ImageView>(R.id.iv_tab_subtitle)?.let { ViewUtils.show(it) }
        tab.customView?.findViewById<TextView>(R.id.tv_tab_title)?.textSize = 18F
        // Unlike the null-safe lines above, this call requires the custom view and its title view
        // to exist, or the !! throws.
        AppHelper.applyBold(tab.customView?.findViewById<TextView>(R.id.tv_tab_title)!!)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.findViewById<ImageView>(R.id.iv_tab_subtitle)?.let { ViewUtils.hide(it) }
        tab.customView?.findViewById<TextView>(R.id.tv_tab_title)?.textSize = 13F
        AppHelper.removeBold(tab.customView?.findViewById<TextView>(R.id.tv_tab_title)!!)
    }

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
