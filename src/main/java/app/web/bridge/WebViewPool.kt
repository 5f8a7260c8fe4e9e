/*
 * Reuses WebViewHelper instances across pages. acquire takes an idle helper, else a prepared one,
 * else a new one, and records it as in use; release either resets it into the idle list or
 * destroys it once the pool is full. preInit prepares a helper ahead of the first acquire.
 */
package app.web.bridge

import common.util.LogUtil

import java.util.Collections

/**
 * WebView池管理器
 *
 * 维护WebView池，复用WebView实例
 */
object WebViewPool {
    private val preInitList: MutableList<WebViewHelper> =
        Collections.synchronizedList(mutableListOf())
    private val idleList: MutableList<WebViewHelper> =
        Collections.synchronizedList(mutableListOf())
    private val inUseList: MutableList<WebViewHelper> =
        Collections.synchronizedList(mutableListOf())

    var maxPoolSize: Int = 4

    private fun totalCount(): Int =
        inUseList.size + preInitList.size + idleList.size

    private fun createDelegate(): WebViewHelper = WebViewHelper()

    /**
     * With no idle or prepared helper, one new helper is returned and a second is created for
     * preInitList; taking a prepared helper likewise refills that list.
     */
    private fun takeIdle(): WebViewHelper {
        val delegate = when {
            idleList.isEmpty() -> {
                if (preInitList.isEmpty()) {
                    createDelegate().also { preInitList.add(createDelegate()) }
                } else {
                    preInitList.removeAt(0).also { preInitList.add(createDelegate()) }
                }
            }
            else -> idleList.removeAt(0)
        }
        LogUtil.log("AppWebViewPool", "getAvailable $delegate")
        return delegate
    }

    /**
     * 获取WebView实例
     * @return 可用的WebView委托对象
     */
    fun acquire(): WebViewHelper = takeIdle().also { inUseList.add(it) }

    /**
     * 预初始化WebView
     * 预备列表为空时提前创建一个WebView实例
     */
    fun preInit() {
        if (preInitList.isEmpty()) {
            preInitList.add(createDelegate().also { pending ->
                LogUtil.log("AppWebViewPool", "preinit finish : $pending")
            })
        }
    }

    /**
     * 释放WebView实例
     * 池内总数达到上限时销毁，否则重置后放入空闲列表
     * @param webViewDelegate 要释放的WebView委托
     */
    fun release(webViewDelegate: WebViewHelper) {
        inUseList.remove(webViewDelegate)
        // The released helper is no longer counted. With maxPoolSize 4, two in use, one prepared
        // and one idle total 4, so it is destroyed; a negative maxPoolSize disables destruction.
        if (maxPoolSize >= 0 && maxPoolSize <= totalCount()) {
            LogUtil.log("AppWebViewPool", "destroy $webViewDelegate")
            webViewDelegate.destroy()
        } else {
            LogUtil.log("AppWebViewPool", "recycle $webViewDelegate")
            webViewDelegate.resetWebView()
            idleList.add(webViewDelegate)
        }
    }
}
