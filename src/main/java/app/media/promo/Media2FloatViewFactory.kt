/*
 * Inflates Media2Fragment's floating red packet layout; as the lazy initializer it runs once per
 * fragment.
 */
package app.media.promo

import android.view.View
import cn.talveto.up.good.drama.R

class Media2FloatViewFactory(
    private val owner: Media2Fragment
) : () -> View {

    override fun invoke(): View {
        // Inflates with no parent, so each call returns a new, unattached view.
        return View.inflate(owner.requireContext(), R.layout.item_floast_media_b, null)
    }
}
