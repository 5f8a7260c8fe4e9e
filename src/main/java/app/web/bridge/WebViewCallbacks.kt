/*
 * Holds one replaceable lambda per WebViewCallback event and forwards each event to it, so a
 * caller sets only the handlers it needs. Each setter swaps the stored lambda, and the matching
 * override invokes whatever lambda is current, so the last assignment wins. Every default does
 * nothing, so an event with no handler set is dropped.
 */
package app.web.bridge

import android.net.Uri
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient

class WebViewCallbacks : WebViewCallback {
    /**
     * These vars are public, so assigning one directly has the same effect as calling its setter.
     */
    var progressCallback: (Int) -> Unit = { progress -> }
    var urlLoadCallback: (Uri, String) -> Unit = { _, _ -> }
    var pageStartedCallback: () -> Unit = { }
    var pageFinishedCallback: () -> Unit = { }
    /**
     * Fired by onReload, which WebViewClientImpl calls after a main-frame load error on the
     * current URL; setOnReload sets it.
     */
    var receivedErrorCallback: () -> Unit = { }
    var titleCallback: (String) -> Unit = { title -> }
    var fileChooserCallback: (ValueCallback<Array<Uri>>, WebChromeClient.FileChooserParams) -> Unit =
        { callback, fileChooseParams -> }
    /**
     * Receives true or false on each page start, from WebViewClientImpl checking the URL for
     * need_full_screen=1.
     */
    var fullScreenCallback: (Boolean) -> Unit = { fullScreen -> }

    fun setOnPageFinished(func: () -> Unit) {
        pageFinishedCallback = func
    }

    fun setOnProgressChanged(func: (Int) -> Unit) {
        progressCallback = func
    }

    fun setOnTitleChanged(func: (String) -> Unit) {
        titleCallback = func
    }

    override fun onPageFinished() {
        pageFinishedCallback()
    }

    fun setOnOpenUri(func: (Uri, String) -> Unit) {
        urlLoadCallback = func
    }

    fun setOnPageStarted(func: () -> Unit) {
        pageStartedCallback = func
    }

    fun setOnReload(func: () -> Unit) {
        receivedErrorCallback = func
    }

    fun setOnFullscreenChanged(func: (Boolean) -> Unit) {
        fullScreenCallback = func
    }

    fun setOnShowFileChooser(func: (ValueCallback<Array<Uri>>, WebChromeClient.FileChooserParams) -> Unit) {
        fileChooserCallback = func
    }

    override fun onProgressChanged(progress: Int) {
        progressCallback(progress)
    }

    override fun onReload() {
        receivedErrorCallback()
    }

    override fun onPageStarted() {
        pageStartedCallback()
    }

    override fun onTitleChanged(title: String) {
        titleCallback(title)
    }

    override fun onShowFileChooser(
        fileCallBack: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ) {
        fileChooserCallback(fileCallBack, fileChooserParams)
    }

    override fun onFullscreenChanged(fullScreen: Boolean) {
        fullScreenCallback(fullScreen)
    }

    /**
     * backUrl travels with the uri to whatever handler setOnOpenUri installed.
     */
    override fun onOpenUri(uri: Uri, backUrl: String) {
        urlLoadCallback(uri, backUrl)
    }
}
