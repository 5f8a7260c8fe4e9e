/*
 * Logging is off until setEnabled(true). Each call checks the flag, so logging can be switched at
 * any time.
 */
package common.util

import android.util.Log

/** The app's log: silent unless enabled at start-up. */
object LogUtil {
    private const val TAG = "LogUtil"
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }

    fun log(msg: String?) = log(TAG, msg.toString())
}
