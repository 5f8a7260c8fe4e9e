package app.media.promo

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import base.danmu.model.DanMuConfig
import i.g.a.h.a.e_2
import i.g.a.h.b.f_2

// Puts the loaded avatar bitmap into the danmu item.
class BitmapTarget(
    private val danmu: DanMuConfig
) : e_2<Bitmap>() {

    /**
     * Replaces whatever avatar the item held before.
     */
    override fun a(resource: Bitmap, transition: f_2<in Bitmap>?) {
        danmu.avatar = resource
    }

    /**
     * Ignores its argument and leaves the item unchanged.
     */
    override fun b(placeholder: Drawable?) {
    }
}
