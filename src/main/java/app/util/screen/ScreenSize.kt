/*
 * Reads the sizes from the system Resources, so no Context is needed.
 */
package app.util.screen

import android.content.res.Resources

/**
 * The device screen size in pixels.
 */
object ScreenSize {
    fun width(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun height(): Int = Resources.getSystem().displayMetrics.heightPixels
}
