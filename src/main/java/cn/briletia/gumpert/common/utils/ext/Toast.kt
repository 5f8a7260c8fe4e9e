/*
 * Shows a toast from any receiver, given a Context to build it with.
 */
package cn.briletia.gumpert.common.utils.ext

import android.content.Context
import android.widget.Toast

/** Shows [message] in a toast for [duration] (Toast.LENGTH_SHORT or LENGTH_LONG). */
@Suppress("unused")
fun Any.showToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
    // makeText needs a thread with a Looper, normally the main thread.
    Toast.makeText(context, message, duration).show()
}
