/*
 * Reacts to the WebView's load events on behalf of WebViewHelper. It logs them, tells the helper's
 * callback when a page starts and whether its URL asks for fullscreen, and asks the callback to
 * reload when a main-frame load of the current URL fails with a bad-URL error. It also decides
 * which navigations stay in the WebView, which go through the helper's pending-url loader, and
 * which leave the app as an ACTION_VIEW intent. SSL errors cancel the load.
 */
package app.web.bridge

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import common.util.LogUtil
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.URLUtil
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * WebViewClient实现，处理页面加载各种事件
 */
class WebViewClientImpl(private val webViewHelper: WebViewHelper) : WebViewClient() {

    override fun onLoadResource(webView: WebView?, url: String?) {
        super.onLoadResource(webView, url)
        LogUtil.log(
            "WebViewSettingHelper",
            "onLoadResource: $url     \n time:${System.currentTimeMillis()}"
        )
    }

    override fun onPageFinished(webView: WebView, url: String) {
        super.onPageFinished(webView, url)
        LogUtil.log("WebViewSettingHelper", "onPageFinished: $url")
    }

    override fun onPageStarted(webView: WebView, url: String, bitmap: Bitmap?) {
        super.onPageStarted(webView, url, bitmap)
        // The check is a substring match on the trimmed URL, and the fullscreen flag is reported
        // before onPageStarted reaches the callback.
        if (url.trim().contains("need_full_screen=1")) {
            webViewHelper.getCallBack().onFullscreenChanged(true)
        } else {
            webViewHelper.getCallBack().onFullscreenChanged(false)
        }
        webViewHelper.getCallBack().onPageStarted()
        LogUtil.log(
            "WebViewSettingHelper",
            "onPageStarted: $url    \n time:${System.currentTimeMillis()}"
        )
    }

    override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(webView, request, error)
        LogUtil.log(
            "WebViewSettingHelper", "onReceivedError(new Method): " +
                    "description:" + error.description +
                    "  \n failingUrl " + request.url
        )
        // Failures of subresources such as images or scripts are only logged.
        if (!request.isForMainFrame) {
            return
        }
        val newFailingUrl = request.url.toString()
        // Only a failure of the page being shown, matched by url or originalUrl, goes further.
        if (newFailingUrl != webView.url && newFailingUrl != webView.originalUrl) {
            return
        }

        // A reload is requested only when the code is ERROR_BAD_URL and the failed URL equals
        // webView.url; other codes, or a match on originalUrl alone, stop here.
        if (error.errorCode == WebViewClient.ERROR_BAD_URL && error.errorCode != WebViewClient.ERROR_UNKNOWN && !TextUtils.isEmpty(newFailingUrl)
            && newFailingUrl == webView.url
        ) {
            webViewHelper.getCallBack().onReload()
        }
    }

    override fun onReceivedHttpError(webView: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        LogUtil.log("WebViewSettingHelper", "onReceivedHttpError: ${request?.url}")
        super.onReceivedHttpError(webView, request, response)
    }

    override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, sslError: SslError?) {
        // Cancelling makes every certificate error stop the load instead of proceeding.
        handler?.cancel()
    }

    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        LogUtil.log(
            "hitresult_test", "shouldOverrideUrlLoading: $url" +
                    "   \n time:${System.currentTimeMillis()}"
        )
        // UNKNOWN_TYPE with no extra means no touched element led here, as with a redirect or
        // scripted navigation, so the WebView loads it normally.
        val hit = webView.hitTestResult
        // 非用户点击触发的网络跳转，交由 WebView 默认处理
        if (URLUtil.isNetworkUrl(url) && hit.type == WebView.HitTestResult.UNKNOWN_TYPE && hit.extra == null) {
            return super.shouldOverrideUrlLoading(webView, url)
        } else if (URLUtil.isNetworkUrl(url)) {
            // A tapped network link is recorded as the back URL and loaded through the helper;
            // returning true keeps the WebView from loading it itself.
            webViewHelper.setBackUrl(url)
            webViewHelper.loadPendingUrl(url)
            return true
        } else {
            try {
                // Non-network schemes are handed to whichever app handles them; with none
                // installed the exception is swallowed and the URL is still consumed by the true
                // below.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                webViewHelper.getActivity()?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // 没有安装相应的App
            }
        }
        return true
    }

    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(webView, errorCode, description, failingUrl)
        LogUtil.log(
            "WebViewSettingHelper", "onReceivedError: " +
                    "code:" + errorCode + "   \n description:" + description + "  \n failingUrl " + failingUrl
        )
        // On M and later this overload only logs; the request-based onReceivedError decides
        // reloads there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return
        }

        // Returns when the failing URL is neither url nor originalUrl, when it is null and the
        // code is not ERROR_BAD_URL, or on ERROR_UNKNOWN.
        if (failingUrl != null && failingUrl != webView?.url && failingUrl != webView?.originalUrl
            || failingUrl == null && errorCode != WebViewClient.ERROR_BAD_URL || errorCode == WebViewClient.ERROR_UNKNOWN
        ) {
            return
        }

        // A null failingUrl that passed the check above still gets no reload, since it must be
        // non-empty and equal url.
        if (!TextUtils.isEmpty(failingUrl) && failingUrl.equals(webView?.url)) {
            webViewHelper.getCallBack().onReload()
        }
    }
}
