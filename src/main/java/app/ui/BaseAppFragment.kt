package app.ui

import android.view.View
import app.main.base.BaseTrackedFragment

/** The app's tab pages: tracked pages with the status bar set up. */
abstract class BaseAppFragment : BaseTrackedFragment() {
    /** Keeps [view]'s content below the status bar of [statusBarHeight] on a full-screen page. */
    fun fitStatusBar(view: View, statusBarHeight: Int) = bindRefreshLayout(view, statusBarHeight)
}
