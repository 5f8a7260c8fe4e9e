/*
 * Forwards a file chooser request from the web view, together with the ValueCallback that takes
 * the picked URIs, unchanged to the activity's onShowFileChooser.
 */
package app.ui.web.callbacks

import android.net.Uri
import cn.talveto.up.good.drama.ui.web.WebViewActivity
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient

/**
 * 显示文件选择器
 */
class OpenFileChooserLambda(private val activity: WebViewActivity) :
    (ValueCallback<Array<Uri>>, WebChromeClient.FileChooserParams) -> Unit {

    override fun invoke(callBack: ValueCallback<Array<Uri>>, fileChooseParams: WebChromeClient.FileChooserParams) {
        activity.onShowFileChooser(callBack, fileChooseParams)
    }
}
