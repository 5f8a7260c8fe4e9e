/*
 * Glide target that writes the finished bitmap onto the held DanMuConfig, so the danmu item
 * carries the image itself.
 */
package app.media.promo

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import base.danmu.model.DanMuConfig
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

// Puts the loaded avatar bitmap into the danmu item.
class BitmapTarget(
    private val danmu: DanMuConfig
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        danmu.avatar = resource
    }

    /**
     * Clearing the load leaves any avatar already set on the config untouched.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
