/*
 * Follows a push click through the app's start screens: OfflinePushActivity gets a click intent
 * whose body JSON carries the target URL under extra.push_target_url and starts RedirectActivity,
 * which in turn starts SplashActivity with that URL in EXTRA_REDIRECT_URL.
 */
package cn.briletia.gumpert.umeng

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.common.analytics.AnalyticsManager
import app.config.OfflinePushAction
import base.app.AppContextProvider
import cn.talveto.up.good.drama.ui.RedirectActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AppContextProvider::class)
class PushClickTest {

    @Test
    fun aPushClickOpensItsUrl() {
        val app = RuntimeEnvironment.getApplication()
        // initPush runs first so the push handling is set up with OfflinePushAction before a click
        // is handled.
        AnalyticsManager.initPush(app, "key", "channel", "secret", "wx", "wxsecret", "authority", OfflinePushAction)
        val url = "https://example.com/page"
        val click = Intent(app, OfflinePushActivity::class.java)
            .putExtra("body", """{"msg_id":"m1","extra":{"push_target_url":"$url"}}""")
        // The activity is only built, not taken through its lifecycle; onMessage is called with
        // the click intent directly.
        Robolectric.buildActivity(OfflinePushActivity::class.java, click).get().onMessage(click)
        val redirect = shadowOf(app).nextStartedActivity
        assertEquals(RedirectActivity::class.java.name, redirect.component!!.className)
        // Creating RedirectActivity is enough for it to start the next screen.
        Robolectric.buildActivity(RedirectActivity::class.java, redirect).create()
        val splash = shadowOf(app).nextStartedActivity
        assertEquals("cn.talveto.up.good.drama.ui.splash.SplashActivity", splash.component!!.className)
        assertEquals(url, splash.getStringExtra("EXTRA_REDIRECT_URL"))
    }
}
