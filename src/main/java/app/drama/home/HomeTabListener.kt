/*
 * Styles tabs as selection moves between them: the selected tab shows its indicator and gets a
 * bold 18sp title, and the unselected tab hides its indicator and goes back to a regular 16sp
 * title. Each selection is also reported through the fragment's trackElementClick, using the tab's
 * title.
 */
package app.drama.home

import android.widget.ImageView
import android.widget.TextView
import app.helper.AppHelper
import cn.talveto.up.good.drama.R
import com.google.android.material.tabs.TabLayout
import common.ext.ViewUtils

class HomeTabListener (private val fragment : DramaHomeFragment ) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // If the custom view or title is missing, title is null and the tracked label becomes
        // "null".
        var title = tab.customView?.findViewById<TextView>(R.id.tv_title)?.text
        fragment.trackElementClick("标签栏", title.toString())
        tab.customView?.findViewById<ImageView>(cn.talveto.up.good.drama.R.id.iv_indicator)?.let { ViewUtils.show(it) }
        tab.customView?.findViewById<TextView>(R.id.tv_title)?.let { AppHelper.applyBold(it) }
        tab.customView?.findViewById<TextView>(R.id.tv_title)?.textSize = 18f

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.findViewById<ImageView>(cn.talveto.up.good.drama.R.id.iv_indicator)?.let { ViewUtils.hide(it) }
        tab.customView?.findViewById<TextView>(R.id.tv_title)?.let { AppHelper.removeBold(it) }
        tab.customView?.findViewById<TextView>(R.id.tv_title)?.textSize = 16f

    }

    /**
     * Re-tapping the current tab neither tracks the tap nor changes the styling.
     */
    override fun onTabReselected(tab: TabLayout.Tab) { }
}
