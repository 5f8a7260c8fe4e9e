/*
 * Adapts WebViewHelper to JsCallable, passing each method name and its parameters unchanged to
 * invokeJs.
 */
package app.web.bridge

import app.web.JsCallable

class JsCallbackBridge(private val webViewHelper: WebViewHelper): JsCallable {

    override fun callJs(method: String, vararg params: Any) {
        webViewHelper.invokeJs(method, *params)
    }
}
