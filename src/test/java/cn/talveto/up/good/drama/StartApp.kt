/*
 * Walks one app start from the launcher to MainActivity against a server it does not start itself,
 * saving a numbered PNG of each screen it reaches under target/ and printing that screen's name.
 * The privacy reminder is captured and agreed to only when a dialog is showing right after launch.
 */
package cn.talveto.up.good.drama

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -B -o test -Dtest=StartApp`, not part of the test suite): starts
 * the app as Android does against the backend stand-in already running at the app's host, follows it
 * to MainActivity, saves a screenshot of each screen it reaches under target/ and prints which
 * screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val app = AppDriver()
    private var shot = 0

    private fun show(what: String) {
        // shot counts up from 1, so the files sort in the order the screens were reached.
        val file = File("target/start-${++shot}-${app.top.javaClass.simpleName}.png")
        app.screenshot(file)
        println("Screen: ${app.top.javaClass.simpleName}$what ($file)")
    }

    @After
    fun close() = app.close()

    @Test
    fun start() {
        app.launch()
        app.idle()
        if (app.dialog() != null) {
            show(" with the privacy reminder")
            app.agreeToReminder()
        }
        app.waitUntil("the splash ad") { app.splashAd() != null }
        show(" with the splash ad")
        app.skipSplashAd()
        app.follow()
        // The tabs count as ready once tab_layout has been laid out with a nonzero width.
        app.waitUntil("the tabs") { app.top.findViewById<android.view.View>(R.id.tab_layout)?.let { it.width > 0 } ?: false }
        // A real-time pause lets requests on other threads answer before the last idle lets their
        // results be drawn.
        Thread.sleep(1000)
        app.idle()
        show("")
    }
}
