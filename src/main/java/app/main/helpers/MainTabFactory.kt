/*
 * Connects a TabLayout to a ViewPager2 and gives each tab a custom view built from its TabInfo.
 * Each tab view is returned at once with no icon or title. A background coroutine then loads the
 * normal and focused icons with Glide and sets them on the main thread as a selected-state
 * drawable, or sets a fallback icon if loading fails. Only after that does it set the title.
 */
package app.main.helpers

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.auth.model.MainPageTabType
import app.auth.model.TabInfo
import base.app.AppContextProvider
import common.coroutine.AppScope
import cn.talveto.up.good.drama.R
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MainTabFactory {
    private const val STATE_SELECTED = android.R.attr.state_selected

    fun initTabs(tabInfoList: List<TabInfo>,viewPager: ViewPager2,tabLayout: TabLayout){
        // The true and false arguments are autoRefresh and smoothScroll, so tabs rebuild when the
        // adapter changes and switch without smooth scrolling. The position indexes tabInfoList,
        // so the list must cover every adapter item.
        TabLayoutMediator(tabLayout, viewPager, true, false) { tab, position ->
            tab.customView = getCustomTabView(tabLayout, tabInfoList[position])
        }.attach()
    }
    private fun getCustomTabView(layout: TabLayout,tabInfo: TabInfo): View {
        // Inflated without a parent because the mediator attaches it as the tab's custom view.
        val view = LayoutInflater.from(layout.context).inflate(R.layout.item_view_tab, null, false)
        val type = MainPageTabType.fromValue(tabInfo.type)

        // Glide's blocking get() runs on IO. A failure in either load falls back to the default
        // icon for both states.
        AppScope.launch(Dispatchers.IO) {
            try {
                val normalBitmap = Glide.with(AppContextProvider.context())
                    .asBitmap()
                    .load(tabInfo.iconUrl)
                    .fitCenter()
                    .submit(60, 60)
                    .get()
                val selectedBitmap = Glide.with(AppContextProvider.context())
                    .asBitmap()
                    .load(tabInfo.onfocusIconUrl)
                    .fitCenter()
                    .submit(60, 60)
                    .get()

                withContext(Dispatchers.Main){
                    setStateImageView(view.findViewById(R.id.iv_icon),normalBitmap,selectedBitmap)
                }
            } catch (e: Exception) {
                // Fall back to the default icon when the tab icons can't be loaded
                withContext(Dispatchers.Main){
                    view.findViewById<ImageView>(R.id.iv_icon).setImageResource(getTabIconResource(type))
                }
            }

            // The title is set after the icon attempt, so it appears only once loading finishes or
            // fails.
            withContext(Dispatchers.Main){
                view.findViewById<TextView>(R.id.tv_title).text = tabInfo.title
            }
        }
        return view
    }

    private fun  setStateImageView(view: ImageView, normalBitmap: Bitmap, selectedBitmap: Bitmap) {
        val stateListDrawable = StateListDrawable()

        val selectedDrawable = BitmapDrawable(view.resources,selectedBitmap)
        val normalDrawable = BitmapDrawable(view.resources,normalBitmap)

        // The order matters: the empty state set matches every state, so it must come after the
        // selected entry, or the selected drawable would never show.
        stateListDrawable.addState(intArrayOf(STATE_SELECTED), selectedDrawable)
        stateListDrawable.addState(intArrayOf(), normalDrawable)
        view.setImageDrawable(stateListDrawable)
    }

    /**
     * Every tab type maps to the launcher icon, so the fallback looks the same for all tabs.
     */
    private fun getTabIconResource(tabType: MainPageTabType): Int {
        return when (tabType) {
            MainPageTabType.DRAMA,
            MainPageTabType.MINE,
            MainPageTabType.WEB,
            MainPageTabType.MEDIA,
            MainPageTabType.NEWS,
            MainPageTabType.MINE2,
            MainPageTabType.MEDIAB,
            MainPageTabType.HOME,
            MainPageTabType.HISTORY,
            MainPageTabType.VIP,
            MainPageTabType.PLAY      -> R.mipmap.ic_launcher
        }
    }
}
