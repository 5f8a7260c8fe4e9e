/*
 * Installs the tab fragment's handlers on a WebViewCallbacks holder for page start, errors, page
 * finish, URL loads and progress; the title, full-screen and file chooser callbacks are not set
 * here.
 */
package app.ui.web.callbacks

import app.web.bridge.WebViewCallbacks

/**
 * 绑定 WebView 操作回调
 */
class BindActionsLambda(private val fragment: WebTabFragment) : (WebViewCallbacks) -> Unit {
    override fun invoke(bind: WebViewCallbacks) {
        bind.pageStartedCallback = ShowLoadingLambda(fragment)
        bind.receivedErrorCallback = ShowErrorLambda(fragment)
        bind.pageFinishedCallback = LoadingStateCallback(fragment)
        bind.urlLoadCallback = OpenUriLambda(fragment)
        bind.progressCallback = ProgressUpdateLambda(fragment)
    }
}
