/*
 * Hides the loading cover view of the given WebTabFragment.
 */
package app.ui.web.callbacks

import android.view.View
import common.ext.ViewUtils
import cn.talveto.up.good.drama.R

/** Hides the web tab's loading cover once the page has loaded. */
class LoadingStateCallback(private val fragment: WebTabFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing when the fragment has no view, which is the case before its view is created
        // or after it is destroyed.
        fragment.view?.findViewById<View>(R.id.loading_container)?.let { ViewUtils.hide(it) }
    }
}
