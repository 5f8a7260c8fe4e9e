/*
 * Reports an Alipay result to the page on the main dispatcher: callbackAlipay gets 1 for non-empty
 * data, 0 for empty.
 */
package app.web.bridge

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WebViewHelper.callbackAlipay(data: String) {
    withContext(Dispatchers.Main) {
        if (data.isNotEmpty()) {
            invokeJs("callbackAlipay", 1)
        } else {
            invokeJs("callbackAlipay", 0)
        }
    }
}
