/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels; an id of 0
 * means the resource does not exist.
 */
package cn.common.core.base.util.view

import android.content.Context

object StatusBarUtil {

    /** The status bar's height in pixels, 0 where the system gives none. */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
