/*
 * Receives a loaded Glide bitmap, scales it to an ImageTextView's image height and passes the
 * result to one of that view's drawables.
 */
package app.drama.nav

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ScaledBitmapTarget(private val view:ImageTextView, private val drawable: ImageTextView.CompoundHolder.ImageDrawable) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(original: Bitmap, transition: Transition<in Bitmap>?) {
        val matrix = Matrix()
        // Uniform scale to the target height: a 400x200 bitmap with a target of 50 gives a scale
        // of 0.25, so the result is 100x50.
        val scale: Float = ImageTextView.imageHeightOf(view) / original.height
        matrix.postScale(scale, scale)
        val scaled = Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true)
        drawable.updateBitmap(scaled)
        drawable.setBounds(0, 0, scaled.width, scaled.height+5)
        view.text = view.text
    }
}
