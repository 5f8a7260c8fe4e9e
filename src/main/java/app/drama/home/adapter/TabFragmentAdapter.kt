package app.drama.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auth.model.CommonService
import app.drama.home.HomeItemFragment

class TabFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val items = ArrayList<CommonService>()

    /**
     * Clears first, then copies; passing items itself would leave the list empty. Every page is
     * then refreshed.
     */
    fun setItems(data: ArrayList<CommonService>) {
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


}
