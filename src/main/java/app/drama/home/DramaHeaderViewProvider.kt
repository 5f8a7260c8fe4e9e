/*
 * Inflates a fresh, parentless drama header view from the fragment's context on every call.
 */
package app.drama.home

import android.view.View
import cn.talveto.up.good.drama.R

class DramaHeaderViewProvider(private val fragment: HomeItemFragment) : () -> View?{
    override fun invoke(): View? {
        return View.inflate(fragment.requireContext(), R.layout.item_drama_header, null)
    }
}
