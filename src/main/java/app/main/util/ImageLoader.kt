/*
 * Wraps Glide to load a URL into an ImageView, with the request tied to the view's lifecycle
 * through Glide.with(view).
 */
package app.main.util

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {

    /**
     * Loads [url] into [view]; a width and height above 0 size it, and [centerCrop] crops it to
     * fill the view.
     */
    fun <T : ImageView> load(view: T, url: String?, width: Int = 0, height: Int = 0, centerCrop: Boolean = false) {
        var request = Glide.with(view).load(url)
        // Both sizes must be positive; 300 by 0 leaves Glide's own sizing.
        if (width > 0 && height > 0) request = request.override(width, height)
        if (centerCrop) request = request.centerCrop()
        request.into(view)
    }
}
