package app.drama.nav

import android.content.Context
import android.graphics.Canvas
import android.view.View
import i.C.b.b.b_2

class ViewCacheLayout(context: Context) : b_2(context, null, 0) {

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
