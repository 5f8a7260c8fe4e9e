/*
 * Handles a tapped Umeng notification by parsing the intent's "body" extra as a UMessage and
 * passing its push_target_url extra to AnalyticsManager.handleUrl. A missing key sends an empty
 * string, and so does a parse failure.
 */
package cn.briletia.gumpert.umeng

import android.content.Intent
import app.common.analytics.AnalyticsManager
import base.core.util.JsonUtils
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage
import common.util.LogUtil

class OfflinePushActivity : UmengNotifyClickActivity() {

    fun onMessage(msg: UMessage?) {
        LogUtil.log("------")
    }

    override fun onMessage(intent: Intent) {
        super.onMessage(intent)

        val originBody: String = intent.getStringExtra("body") ?: "无内容"
        try {
            val message: UMessage = JsonUtils.fromJson(originBody, UMessage::class.java)
            val deepLink: String = message.extra["push_target_url"] ?: ""
            AnalyticsManager.handleUrl(deepLink)
        } catch (e: Exception) {
            e.printStackTrace()

            AnalyticsManager.handleUrl("")
        }

        // Runs after both the success and the failure path, so this activity closes right after
        // handing off the URL.
        finish()
    }

}
