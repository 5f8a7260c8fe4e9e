/*
 * Turns a JavaScript request into a bus event. pageTag marks the page that asked, and subscribers
 * to AdPageEvent decide what happens next.
 */
package app.ads

import android.app.Activity
import android.webkit.JavascriptInterface
import app.ad.event.AdPageEvent
import app.web.JsCallable
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.UUID

/**
 * Provides `showRewardedVideoAd` to javascript.
 * Each call posts an [AdPageEvent] for this page on the UI thread.
 */
class RewardVideoBridge(val pageTag: UUID, val activity: Activity, val jsInvoker: JsCallable) {
    @JavascriptInterface
    fun showRewardedVideoAd(adID: String, type: Int) {
        // Methods marked JavascriptInterface are called off the main thread, hence the hop before
        // posting.
        activity.runOnUiThread {
            LiveEventBus.get(AdPageEvent::class.java)
                .post(AdPageEvent(pageTag, adID, type))
        }
    }

    @JavascriptInterface
    fun showRewardedVideoAd(adID: String){
        activity.runOnUiThread {
            LiveEventBus.get(AdPageEvent::class.java)
                .post(AdPageEvent(pageTag, adID, 0))
        }
    }
}
