/*
 * Checks that ScaledBitmapTarget sizes an ImageTextView's ImageDrawable to the view's imageHeight
 * while keeping the bitmap's aspect ratio.
 */
package app.drama.nav

import android.graphics.Bitmap
import base.app.AppContextProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AppContextProvider::class)
class ScaledBitmapTargetTest {
    @Test
    fun aLoadedImageIsScaledToTheViewsImageHeight() {
        val view = ImageTextView(RuntimeEnvironment.getApplication()).apply { imageHeight = 50f; text = "Lv" }
        val drawable = ImageTextView.CompoundHolder.ImageDrawable()
        // onResourceReady is called directly with a null transition, so no image loader runs. The
        // bitmap's 2:1 ratio at height 50 gives a width of 50 * 2 = 100.
        ScaledBitmapTarget(view, drawable).onResourceReady(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), null)
        // 400x200 to height 50: 100x50, with 5 px below.
        assertEquals(100, drawable.bounds.width())
        // The bounds height is the scaled 50 plus the space below the image.
        assertEquals(55, drawable.bounds.height())
    }
}
