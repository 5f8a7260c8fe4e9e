/*
 * Passes a Message's result string to a callback on the main thread.
 */
package app.pay

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Takes the Alipay payment's result message and hands its result to the wrapped callback on the
 * main thread: the signed payment response, empty unless the order was paid.
 */
class CallbackWrapper private constructor(private val callback: (String) -> Unit) {

    fun handleMessage(msg: Message) {
        // If obj is not a map or has no "result" entry, the value is "", so the callback always
        // gets a String.
        val result = (msg.obj as? Map<*, *>)?.get("result")?.toString() ?: ""
        // Posting queues the callback to run later, even when this is already running on the main
        // thread.
        Handler(Looper.getMainLooper()).post { callback(result) }
    }

    companion object {
        fun wrap(callback: (String) -> Unit) = CallbackWrapper(callback)
    }
}
