/*
 * Sets up the app once per process in a fixed order: the instance is stored first, then the crash
 * handler is installed, then the three start-up hooks run in turn.
 */
package cn.talveto.up.good.drama

import android.os.Looper
import app.config.AppInitializer
import app.config.CrashHandler
import base.app.AppContextProvider
import com.wanjian.cockroach.Cockroach

/** The app's Application: runs the start-up hooks once each and keeps app-wide ad and auth flags. */
class DramaApplication : AppContextProvider() {

    /** Which ad network the reward ads come from (1: the media network, else the default one). */
    var adType = 0

    /** Whether a withdrawal needs the user's identity check first. */
    var needAuth = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        Cockroach.install(this, CrashHandler())
        AppInitializer.onPreInit(this)
        AppInitializer.onInit(this)
        AppInitializer.onLateInit(this)
        // Returning false removes the idle handler after one run, so deferred init happens once,
        // the first time the main queue goes idle.
        Looper.myQueue().addIdleHandler {
            AppInitializer.onDeferredInit()
            false
        }
    }

    companion object {
        lateinit var instance: DramaApplication
    }
}
