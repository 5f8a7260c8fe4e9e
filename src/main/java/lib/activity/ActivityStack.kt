/*
 * Tracks activities through lifecycle callbacks: each one is added when created and removed when
 * destroyed, so the list holds live screens in creation order.
 */
package lib.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The app's open screens, oldest first; the application registers it at start. */
object ActivityStack : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    /** Closes every open screen but those of [keep]'s class. */
    fun finishOtherActivities(keep: Class<out Activity>) {
        // filter copies the list first, so screens removed while they finish do not disturb the
        // walk; only the exact class is kept, not its subclasses.
        activities.filter { it.javaClass != keep }.forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
