/*
 * Backs a ViewPager2 with one NewsItemFragment per channel, from a list that setItems replaces as
 * a whole.
 */
package app.ui.news.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.news.NewsItemFragment
import app.ui.news.model.NewsChannel

/** One NewsItemFragment per news channel. */
class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val items = ArrayList<NewsChannel>()

    fun setItems(channels: List<NewsChannel>) {
        // The channels are copied, so later changes to the caller's list don't reach the pager.
        items.clear()
        items.addAll(channels)
        notifyDataSetChanged()
    }

    /**
     * Throws for a position outside the current list.
     */
    fun getItem(position: Int): NewsChannel = items[position]

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = NewsItemFragment.newInstance(items[position])
}
