package app.web.bridge

import kotlinx.coroutines.CoroutineScope

/** Hands the Alipay result status of the page's order back to the page (callbackAlipay). */
@Suppress("FunctionName")
fun PayResultTask(result: String, helper: WebViewHelper): suspend CoroutineScope.() -> Unit = {
    helper.callbackAlipay(result)
}
