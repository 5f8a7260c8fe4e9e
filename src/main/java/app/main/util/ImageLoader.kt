package app.main.util

import android.widget.ImageView
import common.ext.image.loadImage

object ImageLoader {

    /** Loads [url] into [view]; a width and height above 0 size it, [rounded] rounds its corners. */
    fun load(view: ImageView, url: String?, width: Int = 0, height: Int = 0, rounded: Boolean = false) {
        view.loadImage(url, rounded, width, height)
    }
}
