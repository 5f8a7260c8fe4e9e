/*
 * Holds a file-private lambda that ignores its URI and URL and does nothing.
 */
package app.web.bridge

import android.net.Uri

private val NO_OP_OPEN_URI: (Uri, String) -> Unit = { _, _ -> }
