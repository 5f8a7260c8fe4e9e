/*
 * Builds a start-for-result launcher on the tab fragment; whatever result comes back, its callback
 * has the web view delegate process the back URL.
 */
package app.ui.web.callbacks

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * 外部跳转结果处理
 */
class ActivityResultLauncherLambda(private val fragment: WebTabFragment) : () -> ActivityResultLauncher<Intent> {
    override fun invoke(): ActivityResultLauncher<Intent> {
        // AndroidX requires this registration before the fragment is started.
        return fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            fragment.webViewDelegate.processBackUrl()
        }
    }
}
