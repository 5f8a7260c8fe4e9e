/*
 * Acts as a trampoline with no screen of its own: it reads the target url, forwards it, and
 * finishes at once.
 */
package cn.talveto.up.good.drama.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.debug.DebugConfigurator
import cn.talveto.up.good.drama.ui.splash.SplashActivity

/**
 * Opens a push's url: through the splash (which opens it in place of the main screen) when
 * need_show_splash is set, else at once.
 */
class RedirectActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty url, which is still passed on.
        val url = intent.getStringExtra("push_target_url") ?: ""
        if (intent.getBooleanExtra("need_show_splash", false)) {
            startActivity(Intent(this, SplashActivity::class.java).putExtra(SplashActivity.REDIRECT_URL_EXTRA, url))
        } else {
            DebugConfigurator.openUrl(this, url)
        }
        // Finishing here keeps this activity out of the back stack.
        finish()
    }
}
