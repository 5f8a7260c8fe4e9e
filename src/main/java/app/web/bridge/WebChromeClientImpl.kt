package app.web.bridge

import android.net.Uri
import android.widget.Toast
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import cn.briletia.gumpert.common.utils.ext.showToast

/**
 * WebChromeClient实现，处理JS弹窗、进度等
 */
class WebChromeClientImpl(private val webViewHelper: WebViewHelper) : WebChromeClient() {

    /**
     * Returning true marks the alert as handled, so the WebView shows no dialog of its own; the
     * alert is confirmed so the page's script goes on. With no activity, nothing is shown.
     */
    override fun onJsAlert(webView: WebView, url: String, message: String, result: JsResult): Boolean {
        webViewHelper.getActivity()?.let {
            showToast(it, message, Toast.LENGTH_LONG)
        }
        result.confirm()
        return true
    }

    override fun onProgressChanged(webView: WebView?, progress: Int) {
        super.onProgressChanged(webView, progress)
        webViewHelper.getCallBack().onProgressChanged(progress)
        // Page finish is reported from here at progress 100, because
        // WebViewClientImpl.onPageFinished only logs. It fires again each time 100 is reported.
        if (progress >= 100) {
            webViewHelper.getCallBack().onPageFinished()
        }
    }

    override fun onReceivedTitle(webView: WebView?, title: String?) {
        super.onReceivedTitle(webView, title)
        // Null titles are not forwarded.
        if (title != null) {
            webViewHelper.getCallBack().onTitleChanged(title)
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        webViewHelper.getCallBack().onShowFileChooser(filePathCallback, fileChooserParams)
        // Returning true takes over the chooser. The registered handler must complete
        // filePathCallback.
        return true
    }
}
