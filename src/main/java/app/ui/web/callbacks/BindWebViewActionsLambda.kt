/*
 * Wires a WebViewCallbacks holder to WebViewActivity: page start shows progress and hides the
 * error view, errors do the reverse, and page finish shows progress again. Title, progress, URL,
 * full-screen and file chooser events go to activity-backed handlers that look up views at call
 * time.
 */
package app.ui.web.callbacks

import app.web.bridge.WebViewCallbacks
import cn.talveto.up.good.drama.ui.web.WebViewActivity

/**
 * 绑定 WebView 的操作回调
 */
class BindWebViewActionsLambda(private val activity: WebViewActivity) : (WebViewCallbacks) -> Unit {
    override fun invoke(bind: WebViewCallbacks) {
        bind.pageStartedCallback = ShowProgressHideErrorLambda(activity)
        bind.receivedErrorCallback = HideProgressShowErrorLambda(activity)
        bind.titleCallback = SetTitleLambda(activity)
        bind.pageFinishedCallback = ShowProgressLambda(activity)
        bind.urlLoadCallback = OpenExternalUriLambda(activity)
        bind.fullScreenCallback = SetFullScreenLambda(activity)
        bind.progressCallback = SetProgressLambda(activity)
        bind.fileChooserCallback = OpenFileChooserLambda(activity)
    }
}
