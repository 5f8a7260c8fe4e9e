/*
 * A (String) -> Unit handler that opens a pushed URL by starting RedirectActivity with the URL and
 * a flag asking for the splash.
 */
package app.config

import android.content.Intent
import base.app.AppContextProvider
import common.util.LogUtil
import cn.talveto.up.good.drama.ui.RedirectActivity

object OfflinePushAction : (String) -> Unit {
    fun openPushUrl(pushUrl: String) {
        LogUtil.log("OfflinePushActivityLog", "OnReceiveOfflineMessage")
        val intent = Intent(AppContextProvider.context(), RedirectActivity::class.java)
        intent.putExtra("push_target_url", pushUrl)
        intent.putExtra("need_show_splash", true)
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextProvider.context().startActivity(intent)
    }

    override fun invoke(url: String) {
        openPushUrl(url)
    }
}
