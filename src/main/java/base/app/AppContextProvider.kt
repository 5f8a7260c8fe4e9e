/*
 * Stores the Application instance for static access and registers ActivityStack for activity
 * lifecycle events.
 */
package base.app

import android.app.Application
import lib.activity.ActivityStack

/**
 * The application: the app's own Application class extends this, and the rest of the code reaches
 * the application context through [context].
 */
open class AppContextProvider : Application() {

    init {
        // Set in init, so context() works even before onCreate; calling it before construction
        // throws.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityStack)
    }

    companion object {
        private lateinit var instance: AppContextProvider

        @JvmStatic
        fun context(): AppContextProvider = instance
    }
}
