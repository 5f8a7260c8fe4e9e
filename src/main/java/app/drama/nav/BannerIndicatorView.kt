/*
 * An indicator view built only in code, with no attributes or style. It keeps a small id-to-view
 * cache for repeated lookups, which clearViewCache empties.
 */
package app.drama.nav

import android.content.Context
import android.graphics.Canvas
import android.view.View
import com.zhpan.indicator.base.BaseIndicatorView

class BannerIndicatorView(context: Context) : BaseIndicatorView(context, null, 0) {

    /**
     * Entries stay until clearViewCache is called, and insertion order is kept.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    fun findCachedView(resId: Int): View? {
        // getOrPut is inline, so a null lookup returns from this function and stores nothing; a
        // missing id is searched again on every call.
        return viewCache.getOrPut(resId) { findViewById(resId) ?: return null }
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
