/*
 * Glide ties the load to the view's lifecycle. rounded adds a corner transform of 8dp, e.g. 8 ×
 * 2.75 = 22px after truncation.
 */
package common.ext.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads [model] (an address, file or bitmap) into this view; [rounded] gives it rounded corners. */
fun ImageView.loadImage(model: Any?, rounded: Boolean = false) {
    var request = Glide.with(this).load(model)
    if (rounded) request = request.transform(RoundedCorners((8 * resources.displayMetrics.density).toInt()))
    request.into(this)
}
