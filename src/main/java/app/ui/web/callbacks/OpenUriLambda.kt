/*
 * Builds an intent for a URI the web view asks to open and launches it through the fragment's
 * jumpOutLauncher.
 */
package app.ui.web.callbacks

import android.net.Uri
import app.helper.ApiConfig

/**
 * 打开外部链接
 */
class OpenUriLambda(private val fragment: WebTabFragment) : (Uri, String) -> Unit {
    override fun invoke(uri: Uri, referringUrl: String) {
        // requireActivity throws if the fragment is not attached to an activity.
        val context = fragment.requireActivity()
        ApiConfig.buildIntent(context, uri).also { intent ->
            fragment.jumpOutLauncher.launch(intent)
        }
    }
}
