/*
 * configure only switches WebView remote debugging. openUrl chooses its intent with
 * URLUtil.isNetworkUrl, which accepts http and https addresses, then starts it. When no activity
 * can take the intent, the failure is logged and nothing else happens.
 */
package app.debug

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import common.util.LogUtil

/**
 * The app's address router: a web address opens the in-app web page, any other target (the app's
 * own scheme, another app's) goes to the screen that handles it.
 */
object DebugConfigurator {
    /**
     * The web screen is named by a string, not a class reference, so renaming that class breaks
     * this route with no compile error.
     */
    private const val WEB_ACTIVITY = "cn.talveto.up.good.drama.ui.web.WebViewActivity"
    private const val EXTRA_URL = "EXTRA_URL" // WebViewActivity.EXTRA_URL_KEY

    /** In a debug build the web pages can be inspected. */
    fun configure(debug: Boolean) {
        WebView.setWebContentsDebuggingEnabled(debug)
    }

    fun openUrl(context: Context, target: String?) {
        if (target.isNullOrBlank()) return
        val intent = if (URLUtil.isNetworkUrl(target)) {
            Intent().setClassName(context, WEB_ACTIVITY).putExtra(EXTRA_URL, target)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(target))
        }
        // startActivity from a non-activity context needs NEW_TASK, while an activity launches
        // into its own task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtil.log("DebugConfigurator", "no screen for $target")
        }
    }
}
