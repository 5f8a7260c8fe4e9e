/*
 * Opens a URI outside the page: ApiConfig builds the intent from the activity and the URI, and the
 * activity's own result launcher starts it.
 */
package app.ui.web.callbacks

import android.net.Uri
import app.helper.ApiConfig
import cn.talveto.up.good.drama.ui.web.WebViewActivity

/**
 * 打开外部链接
 */
class OpenExternalUriLambda(private val activity: WebViewActivity) : (Uri, String) -> Unit {
    override fun invoke(uri: Uri, referringUrl: String) {
        val intent = ApiConfig.buildIntent(activity, uri)
        // Launches through the activity's jumpOutLauncher rather than startActivity.
        activity.jumpOutLauncher.launch(intent)
    }
}
