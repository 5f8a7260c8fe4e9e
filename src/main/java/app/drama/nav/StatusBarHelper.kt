/*
 * One shared instance comes from getInstance. A saturation below 1 gives the view a hardware layer
 * painted through a colour matrix, so the whole view and its children lose colour.
 */
package app.drama.nav

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

/** Grey mode for a window: its decor view drawn with the colour saturation given. */
class StatusBarHelper private constructor() {

    /** Draws [view] with colour saturation [saturation]: 0 is grey, 1 is full colour. */
    fun setSaturation(view: View?, saturation: Float) {
        if (view == null) return
        // A value of 1 or more removes the layer and the filter with it, so 1.5 counts as full
        // colour, not extra colour.
        if (saturation >= 1f) {
            view.setLayerType(View.LAYER_TYPE_NONE, null)
            return
        }
        val paint = Paint().apply {
            colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(saturation) })
        }
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    companion object {
        private val instance = StatusBarHelper()

        @JvmStatic
        fun getInstance(): StatusBarHelper = instance
    }
}
