/*
 * Abstract base for a module's start-up: subclasses implement four hooks, three receiving the
 * application context provider and the deferred one nothing, and can call a protected check for
 * the main process.
 */
package app.common.core.base

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import base.app.AppContextProvider

/** A module's start-up hooks, run by the application in this order. */
abstract class ModuleInitializer {

    abstract fun onPreInit(application: AppContextProvider)

    abstract fun onInit(application: AppContextProvider)

    abstract fun onLateInit(application: AppContextProvider)

    abstract fun onDeferredInit()

    /** True when this process is the app's main one (its name is the package name). */
    protected fun isMainProcess(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val process = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }
        // A null process list, or one with no entry for this pid, also counts as the main process.
        return process == null || process.processName == context.packageName
    }
}
