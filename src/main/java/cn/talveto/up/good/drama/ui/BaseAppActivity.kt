package cn.talveto.up.good.drama.ui

import app.main.base.BaseTrackedActivity

/** The app's screens: tracked pages with the status bar set up. */
abstract class BaseAppActivity : BaseTrackedActivity() {

    /** Runs first on a back press, before the screen's own handling. */
    open fun beforeBackPressed() {}
}
