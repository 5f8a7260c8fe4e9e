/*
 * Supplies the main screen's ViewPager2 with one fragment per tab description. updateTabInfo
 * replaces the tab list, removes the old fragments from the FragmentManager, builds fresh
 * instances by tab type and then notifies the pager. createFragment hands back those prebuilt
 * instances rather than creating new ones. getTabTypeAt and indexOfTabType read the tabInfos list.
 */
package main.tabs

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auth.model.MainPageTabType
import app.auth.model.TabInfo
import app.drama.player.PlayFragment
import app.drama.viptab.VipTabFragment
import app.drama.detail.ad.DramaHomeFragment as DramaAdHomeFragment
import app.drama.home.DramaHomeFragment
import app.media.promo.MediaFloatFragment
import app.media.promo.Media2Fragment
import app.ui.history.HistoryFragment
import app.ui.mine.MineFragment
import app.ui.mine.Mine2Fragment
import app.ui.news.NewsItemFragment
import app.ui.web.callbacks.WebTabFragment

class MainTabAdapter(val fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Only updateTabInfo fills this list; pager position n shows mFragments[n].
     */
    private val mFragments: ArrayList<Fragment> = ArrayList<Fragment>()
    private val tabInfos = ArrayList<TabInfo>()

    override fun createFragment(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }

    // Ids follow the fragment instances, so the pages that updateTabInfo builds replace the old ones.
    override fun getItemId(position: Int): Long {
        return mFragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // Lets FragmentStateAdapter tell which saved pages still exist after a rebuild; ids of
        // removed fragments return false.
        return mFragments.any { it.hashCode().toLong() == itemId }
    }
    fun getTabTypeAt(position: Int): Int {
        // The position comes from the pager; an index outside tabInfos throws
        // IndexOutOfBoundsException.
        return tabInfos[position].type
    }
    fun indexOfTabType(tabType: MainPageTabType): Int {
        // Returns -1 when no tab has that type.
        return tabInfos.indexOfFirst { it.type == tabType.value }
    }
    @SuppressLint("CommitTransaction")
    fun updateTabInfo(tabInfoList: List<TabInfo>) {
        // An empty list leaves the current tabs and fragments untouched.
        if (tabInfoList.isEmpty()) {
            return
        }
        tabInfos.clear()
        tabInfos.addAll(tabInfoList)
        for (item in mFragments) {
            // commitAllowingStateLoss lets the removal run even after state has been saved, when a
            // plain commit would throw.
            fragmentManager.beginTransaction().remove(item).commitAllowingStateLoss()
        }
        mFragments.clear()
        // One fragment per tab, chosen by the tab's type
        for (tabInfo in tabInfos) {
            // Positions in tabInfos and mFragments match only when each tab's type has a branch
            // here; an unmatched type adds no page.
            when (MainPageTabType.fromValue(tabInfo.type)) {
                MainPageTabType.DRAMA -> {
                    mFragments.add(
                        DramaHomeFragment()
                    )
                }
                MainPageTabType.HOME -> {
                    mFragments.add(DramaAdHomeFragment())
                }
                MainPageTabType.MEDIA -> {
                    mFragments.add(MediaFloatFragment())
                }
                MainPageTabType.MEDIAB -> {
                    mFragments.add(Media2Fragment())
                }
                MainPageTabType.WEB -> {
                    val webFragment: WebTabFragment =
                        WebTabFragment()
                    // The web tab is the only one configured from its TabInfo, using
                    // tabInfo.target as its URL.
                    webFragment.setUrl(tabInfo.target)
                    mFragments.add(webFragment)
                }
                MainPageTabType.MINE -> {
                    mFragments.add(MineFragment())
                }
                MainPageTabType.NEWS -> {
                    mFragments.add(NewsItemFragment())
                }
                MainPageTabType.MINE2 -> {
                    mFragments.add(Mine2Fragment())
                }
                MainPageTabType.HISTORY -> {
                    mFragments.add(HistoryFragment())
                }
                MainPageTabType.VIP -> {
                    mFragments.add(VipTabFragment())
                }
                MainPageTabType.PLAY -> {
                    mFragments.add(PlayFragment())
                }
                else -> {}
            }
        }
        // The new fragments carry new hash-based ids, so the pager drops the old pages instead of
        // reusing them.
        notifyDataSetChanged()
    }
}
