/*
 * Lets a (Boolean) -> Unit callback switch the web view activity's full-screen loading state
 * through applyFullScreen.
 */
package app.ui.web.callbacks

import cn.talveto.up.good.drama.ui.web.WebViewActivity

/**
 * 设置全屏加载状态
 */
class SetFullScreenLambda(private val activity: WebViewActivity) : (Boolean) -> Unit {
    override fun invoke(fullScreen: Boolean) {
        // fullScreen is passed straight to applyFullScreen without change.
        activity.applyFullScreen(fullScreen)
    }
}
