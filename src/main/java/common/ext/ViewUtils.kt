/*
 * Null views are skipped; hide uses GONE, so the view takes no space.
 */
package common.ext

import android.view.View

object ViewUtils {

    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
