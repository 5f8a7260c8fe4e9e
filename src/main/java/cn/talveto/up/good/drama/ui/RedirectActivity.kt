package cn.talveto.up.good.drama.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.debug.DebugConfigurator

/**
 * Opens a push's url (extra push_target_url): through the splash (which opens it when the app is
 * ready) when need_show_splash is set, else at once.
 */
class RedirectActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("push_target_url") ?: ""
        if (intent.getBooleanExtra("need_show_splash", false)) {
            // SplashActivity.REDIRECT_URL_EXTRA
            startActivity(Intent().setClassName(this, "cn.talveto.up.good.drama.ui.splash.SplashActivity")
                .putExtra("EXTRA_REDIRECT_URL", url))
        } else {
            DebugConfigurator.openUrl(this, url)
        }
        finish()
    }
}
