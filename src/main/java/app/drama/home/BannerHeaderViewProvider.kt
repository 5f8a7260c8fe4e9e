/*
 * Inflates item_drama_header2 with no parent, so the caller must attach the header. requireContext
 * throws if the fragment is detached.
 */
package app.drama.home

import android.view.View
import cn.talveto.up.good.drama.R

/**
 * Same as DramaHeaderViewProvider but uses the second header layout, and never returns null.
 */
class BannerHeaderViewProvider(private val fragment: HomeItemFragment) : () -> View {
    override fun invoke(): View {
        return View.inflate(fragment.requireContext(), R.layout.item_drama_header2, null)
    }

}
