/*
 * Converts dp to pixels, rounded half up: 10 dp at density 2.75 gives 28.
 */
package app.common.util

import android.content.Context

object DisplayUtil {

    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
