/*
 * Inflates item_floast_media with no parent on each call, using MediaFragment's context, so the
 * fragment must be attached.
 */
package app.media.promo

import android.view.View
import cn.talveto.up.good.drama.R

/**
 * 悬浮View工厂
 */
class FloatViewFactory(private val fragment: MediaFragment) : () -> View {
    override fun invoke(): View {
        return View.inflate(fragment.requireContext(), R.layout.item_floast_media, null)
    }
}
