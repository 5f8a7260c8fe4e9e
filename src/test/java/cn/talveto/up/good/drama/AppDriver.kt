/*
 * Drives a whole app run under Robolectric from the launcher intent on. Every activity it starts
 * is appended to controllers and top is the newest, so follow() takes the intent the top activity
 * started and builds that activity on top of it. waitUntil is the one polling loop: it drains the
 * main looper, checks the condition, sleeps 20 ms and fails after 15 seconds, naming what it
 * waited for and the top screen. close() must run after each use to take every started activity
 * down, newest first.
 */
package cn.talveto.up.good.drama

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Drives the app as Android and its user do: starts the manifest's launcher activity, follows each
 * activity it starts, and taps what a user taps on the way (the privacy reminder's agree button,
 * the splash ad's skip mark).
 */
class AppDriver {
    /**
     * Kept in start order; close() walks it backwards.
     */
    val controllers = mutableListOf<ActivityController<out Activity>>()

    /**
     * Throws while nothing has been started, since last() has no element on an empty list.
     */
    val top: Activity get() = controllers.last().get()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds; the app's requests run on other threads meanwhile. */
    fun waitUntil(what: String, done: () -> Boolean) {
        // Deadline 15 000 ms from now; the check below fails once it passes.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            // Idling first lets main-thread callbacks of replies that came in during the sleep run
            // before done() is checked.
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what on ${top.javaClass.simpleName}" }
            Thread.sleep(20)
        }
    }

    fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        // The package manager's launch intent names the manifest's launcher activity; if there is
        // none it is null and this throws.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return start(intent)
    }

    private fun start(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controllers += Robolectric.buildActivity(type, intent).setup()
        return top
    }

    /** Starts the activity that the top one started, once it has started one. */
    fun follow(): Activity {
        var next: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in next the first time
        // it is non-null.
        waitUntil("the next screen") { shadowOf(top).nextStartedActivity?.also { next = it } != null }
        return start(next!!)
    }

    /**
     * Only the most recently created dialog is looked at; once it is dismissed this gives null.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun agreeToReminder() {
        dialog()!!.findViewById<View>(R.id.tv_agree).performClick()
    }

    /**
     * The splash ad counts as shown once fl_splash holds at least one child view.
     */
    fun splashAd(): ViewGroup? = (top.findViewById<ViewGroup>(R.id.fl_splash))?.takeIf { it.childCount > 0 }

    fun skipSplashAd() {
        waitUntil("the splash ad") { splashAd() != null }
        // Searches the ad's view tree for a TextView whose text equals the skip label and taps it.
        findText(splashAd()!!, "跳过")!!.performClick()
    }

    /** From the launcher to MainActivity on a first run. */
    fun startToMain(): Activity {
        // Assumes a first run: the reminder dialog must be showing, or dialog()!! in
        // agreeToReminder throws.
        launch()
        agreeToReminder()
        skipSplashAd()
        return follow()
    }

    fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        // Depth-first with children in order, so the first matching view in layout order wins.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** The top screen as the user sees it, with a showing dialog drawn over it. */
    fun screenshot(file: File) {
        val decor = top.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialog()?.window?.decorView?.let {
            // Centres the dialog over the activity: a 1080 by 1920 screen with an 800 by 600
            // dialog shifts the canvas by 140 and 660.
            canvas.translate((decor.width - it.width) / 2f, (decor.height - it.height) / 2f)
            it.draw(canvas)
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Newest first, each teardown inside runCatching so one activity that fails to close does not
     * keep the others open.
     */
    fun close() = controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
}
