/*
 * Loads through Glide, with the request tied to the view's host lifecycle.
 */
package base.ktx.view.image

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at [url] into this view. */
fun ImageView.load(url: String?) {
    Glide.with(this).load(url).into(this)
}
