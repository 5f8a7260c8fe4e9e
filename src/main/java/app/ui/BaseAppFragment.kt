package app.ui

import app.main.base.BaseTrackedFragment

/** The app's tab pages: tracked pages with the status bar set up. */
abstract class BaseAppFragment : BaseTrackedFragment()
