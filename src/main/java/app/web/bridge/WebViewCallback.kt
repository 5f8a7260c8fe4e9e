/*
 * Declares the page and chrome events a web view host receives: load start, progress, title,
 * fullscreen, file chooser, URI opening, reload and finish.
 */
package app.web.bridge

import android.net.Uri

import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient

interface WebViewCallback {
    fun onPageStarted()
    fun onProgressChanged(progress: Int)
    fun onOpenUri(uri: Uri, url: String)
    fun onShowFileChooser(callback: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams)
    fun onTitleChanged(title: String)
    fun onFullscreenChanged(fullscreen: Boolean)
    fun onReload()
    fun onPageFinished()
}
