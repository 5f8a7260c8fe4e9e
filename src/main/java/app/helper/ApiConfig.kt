/*
 * debugConfig is recomputed from ApiHost on every read. buildIntent adds temporary read
 * permission, so the receiving app can open a content URI it is given.
 */
package app.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config2.ApiHost

object ApiConfig {

    /** Debug settings are on against the test server. */
    val debugConfig: Boolean
        get() = !ApiHost.isOnlineEnv()

    /** An intent that opens [uri] in the app that handles it. */
    fun buildIntent(context: Context, uri: Uri): Intent =
        Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
}
