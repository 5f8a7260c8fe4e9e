/*
 * Loads through Glide into a custom target that resizes the view and sets the drawable as its
 * background rather than as an image.
 */
package common.util.ext.image

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Shows the image at [url] as this view's background, [width] wide and as high as its ratio gives. */
fun View.loadWithWidth(url: String?, width: Int) {
    Glide.with(this).load(url).into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // A drawable with no intrinsic width keeps the current size, which avoids a division
            // by zero.
            if (resource.intrinsicWidth > 0) {
                layoutParams = layoutParams.apply {
                    this.width = width
                    // Integer maths: width 300 with a 600×400 image gives a height of 300 × 400 /
                    // 600 = 200.
                    height = width * resource.intrinsicHeight / resource.intrinsicWidth
                }
            }
            background = resource
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            background = placeholder
        }
    })
}
