package main.tabs

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auth.model.MainPageTab
import app.auth.model.TabInfo
import app.drama.player.PlayFragment
import app.drama.viptab.VipTabFragment
import com.app.ui.home.HomeFragment
import com.app.ui.drama.DramaHomeFragment
import app.media.promo.MediaFloatFragment
import app.media.promo.Media2Fragment
import app.ui.history.HistoryFragment
import app.ui.mine.MineFragment
import app.ui.mine.MineFragment2
import app.ui.news.NewsItemFragment
import app.ui.web.callbacks.WebTabFragment

/**
 * Each tab's fragment is built once in updateTabInfo, and createFragment returns that prebuilt
 * instance at the position.
 */
class MainTabAdapter(val fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val mFragments: ArrayList<Fragment> = ArrayList<Fragment>()
    private val tabInfos = ArrayList<TabInfo>()

    override fun createFragment(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }
    /**
     * Throws if position is outside the list last passed to updateTabInfo.
     */
    fun getTabTypeAt(position: Int): Int {
        return tabInfos[position].type
    }
    /**
     * Returns -1 when no tab has that type.
     */
    fun indexOfTabType(tabType: MainPageTab): Int {
        return tabInfos.indexOfFirst { it.type == tabType.value }
    }
    @SuppressLint("CommitTransaction")
    fun updateTabInfo(tabInfoList: List<TabInfo>) {
        // An empty list keeps the current tabs and fragments as they are.
        if (tabInfoList.isEmpty()) {
            return
        }
        tabInfos.clear()
        tabInfos.addAll(tabInfoList)
        for (item in mFragments) {
            fragmentManager.beginTransaction().remove(item)
        }
        mFragments.clear()
        // One fragment per tab, chosen by the tab's type
        for (tabInfo in tabInfos) {
            // Types with no case below add no fragment.
            when (MainPageTab.fromType(tabInfo.type)) {
                MainPageTab.DRAMA -> {
                    mFragments.add(
                        DramaHomeFragment()
                    )
                }
                MainPageTab.HOME -> {
                    val homeFragment = HomeFragment()
                    mFragments.add(homeFragment)
                }
                MainPageTab.MEDIA -> {
                    val mediaFgr: MediaFloatFragment =
                        MediaFloatFragment()
                    mFragments.add(mediaFgr)
                }
                MainPageTab.MEDIAB -> {
                    val mediaFgr: Media2Fragment =
                        Media2Fragment()
                    mFragments.add(mediaFgr)
                }
                MainPageTab.WEB -> {
                    val hdFragment: WebTabFragment =
                        WebTabFragment()
                    // A WEB tab's page address comes from the tab's target.
                    hdFragment.setUrl(tabInfo.target)
                    mFragments.add(hdFragment)
                }
                MainPageTab.MINE -> {
                    mFragments.add(MineFragment())
                }
                MainPageTab.NEWS -> {
                    mFragments.add(NewsItemFragment())
                }
                MainPageTab.MINE2 -> {
                    mFragments.add(MineFragment2())
                }
                MainPageTab.HISTORY -> {
                    mFragments.add(HistoryFragment())
                }
                MainPageTab.VIP -> {
                    mFragments.add(VipTabFragment())
                }
                MainPageTab.PLAY -> {
                    mFragments.add(PlayFragment())
                }
                else -> {}
            }
        }
        // The whole list was rebuilt, so every page is reported as changed.
        notifyDataSetChanged()
    }
}
