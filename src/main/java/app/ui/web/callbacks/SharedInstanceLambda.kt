/*
 * Singleton provider that hands out a WebViewHelper acquired from WebViewPool on each call.
 */
package app.ui.web.callbacks

import app.web.bridge.WebViewHelper
import app.web.bridge.WebViewPool

/**
 * 获取共享 WebView 实例
 */
object SharedInstanceLambda : () -> WebViewHelper {
    override fun invoke(): WebViewHelper {
        return WebViewPool.acquire()
    }
}
