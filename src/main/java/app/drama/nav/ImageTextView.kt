/*
 * A text view that carries the height images are scaled to, plus a drawable type that stays blank
 * until a bitmap arrives.
 */
package app.drama.nav

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose images arrive later (ScaledBitmapTarget): each stands in the text as an
 * [CompoundHolder.ImageDrawable] and is scaled to [imageHeight], the text size unless set.
 */
class ImageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Read once from textSize at construction, so later text size changes leave it unchanged.
     */
    var imageHeight: Float = textSize

    class CompoundHolder {
        /** Draws nothing until its bitmap is set. */
        class ImageDrawable : Drawable() {
            private var bitmap: Bitmap? = null

            fun updateBitmap(bitmap: Bitmap) {
                this.bitmap = bitmap
                invalidateSelf()
            }

            override fun draw(canvas: Canvas) {
                // The bitmap is drawn at its own size from the bounds' top-left corner, with no
                // scaling to the bounds.
                bitmap?.let { canvas.drawBitmap(it, bounds.left.toFloat(), bounds.top.toFloat(), null) }
            }

            /**
             * Alpha and colour filters are ignored, and TRANSLUCENT tells callers that what lies
             * behind still shows.
             */
            override fun setAlpha(alpha: Int) {}

            override fun setColorFilter(colorFilter: ColorFilter?) {}

            override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
        }
    }

    companion object {
        /**
         * A static-style accessor that returns the view's current imageHeight.
         */
        fun imageHeightOf(view: ImageTextView): Float = view.imageHeight
    }
}
