package app.drama.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auth.model.CommonService
import app.drama.home.HomeItemFragment

class TabFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val items = ArrayList<CommonService>()
    /**
     * Counts setItems calls; it is part of each page's item id, so pages of an earlier list are
     * not reused for the new one.
     */
    private var generation = 0L

    /**
     * Clears first, then copies; passing items itself would leave the list empty. Every page is
     * then refreshed.
     */
    fun setItems(data: ArrayList<CommonService>) {
        generation++
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        // Each page receives its service and index; position must be within items.
        return HomeItemFragment.newInstance(items[position], position)
    }

    fun getTypeAt(position: Int): String {
        return items[position].type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long = (generation shl 32) + position

    override fun containsItem(itemId: Long): Boolean =
        itemId shr 32 == generation && (itemId and 0xFFFFFFFFL) < items.size


}
