/*
 * Robolectric tests that run AdManager's splash, rewarded, full-screen, banner and feed loads with
 * code ids that either load or, when empty, fail. Events turns callbacks into short words. idle
 * drains posted main-looper work before checks, and dislike taps an ad view's close mark and then
 * the dialog's first item. Ad pages are followed through the intents the activity started.
 */
package app.ads

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.ad.event.AdPageEvent
import app.helper.RewardAdCallback
import app.web.JsCallable
import com.bytedance.sdk.openadsdk.AdShowActivity
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }

    /**
     * Records the three AdCallback hooks as words in arrival order and keeps the last error, so a
     * test can check both sequence and failure.
     */
    private class Events : AdCallback() {
        val seen = mutableListOf<String>()
        var error: CSJAdError? = null
        override fun onAdShown() { seen += "shown" }
        override fun onAdClosed() { seen += "closed" }
        override fun onAdError(error: CSJAdError?) { seen += "error"; this.error = error }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The ad view's close mark, then the one reason in the dislike dialog. */
    private fun dislike(adView: View) {
        (adView as ViewGroup).getChildAt(1).performClick()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
    }

    @Test
    fun initStartsTheSdkOnceAndHandsOver() {
        // The app's start has run it: the SDK is up, and a later init hands nothing over.
        assertTrue(TTAdSdk.isInitSuccess())
        var handedOver = 0
        AdSdkHelper.init(activity, "site", { handedOver++ })
        assertEquals(0, handedOver)
    }

    @Test
    fun splashShowsInItsContainerAndHandsOverOnClose() {
        val events = Events()
        // The splash reports shown only after idle() drains posted work. The splash view's child
        // at index 1 then closes it and empties the container.
        AdManager.loadSplash(activity, "u", "splash", container, events)
        idle()
        assertEquals("shown", events.seen.first())
        (container.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertEquals("closed", events.seen.last())
        assertEquals(0, container.childCount)

        val failed = Events()
        // An empty code id must leave an error on the callback.
        AdManager.loadSplash(activity, "u", "", container, failed)
        assertNotNull(failed.error)
    }

    @Test
    fun rewardedVideoReachesTheRewardCallback() {
        val rewarded = kotlin.jvm.internal.Ref.BooleanRef()
        var ecpm: String? = null
        AdManager.loadRewardVideo(activity, "u", "reward", RewardAdCallback(rewarded) { ecpm = it })
        // The intent the load started is built into a real AdShowActivity, whose setup runs the
        // ad. ecpm is read only after that page is finished and destroyed.
        val page = Robolectric.buildActivity(AdShowActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        assertTrue(rewarded.element)
        page.get().finish()
        page.destroy()
        assertEquals("0", ecpm)
    }

    @Test
    fun fullScreenVideoShowsItsPage() {
        val events = Events()
        AdManager.loadFullScreenVideo(activity, "u", "full", events)
        // The full-screen load reports shown without any idle and starts AdShowActivity at once.
        assertEquals(listOf("shown"), events.seen)
        assertEquals(AdShowActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val failed = Events()
        AdManager.loadFullScreenVideo(activity, "u", "", failed)
        assertEquals(listOf("error"), failed.seen)
        // nextStartedActivity already removed the first intent above, so null here means the
        // failed load started no page.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun bannerGoesIntoItsContainerAndDislikeRemovesIt() {
        val events = Events()
        // The express banner gets width 300. After idle it is the container's only child, and a
        // dislike takes it out.
        AdManager.loadBannerExpress(activity, "u", "banner", container, 300, events)
        idle()
        assertEquals(1, container.childCount)
        assertEquals(listOf("shown"), events.seen)
        dislike(container.getChildAt(0))
        assertEquals(0, container.childCount)
    }

    @Test
    fun bannerWithViewsIsAddedAndRemovedByTheCaller() {
        var removed = false
        // Here the caller owns placement: addView puts the banner in the container, and the
        // dislike must reach the remove lambda.
        AdManager.loadBannerExpressWithViews(activity, "u", "banner", 300, addView = { container.addView(it) }, remove = { removed = true })
        assertEquals(1, container.childCount)
        dislike(container.getChildAt(0))
        assertTrue(removed)
    }

    @Test
    fun feedAdsArriveAsAListAndAnErrorAsAnEmptyOne() {
        var ads: List<TTFeedAd>? = null
        // ads is read right after the call, so the callback has run before loadFeed returns. A
        // failed load gives an empty list, not null.
        AdManager.loadFeed(activity, "u", "feed", 300, 0) { ads = it }
        assertEquals(1, ads?.size)
        assertTrue(ads!![0].mediationManager.hasDislike())
        AdManager.loadFeed(activity, "u", "", 300, 0) { ads = it }
        assertEquals(0, ads?.size)
    }

    @Test
    fun pageAskingForARewardedVideoReachesTheAdPath() {
        // A random tag ties the received event to this bridge, and single() fails if any other
        // AdPageEvent arrives.
        val tag = UUID.randomUUID()
        val received = mutableListOf<AdPageEvent>()
        LiveEventBus.get(AdPageEvent::class.java).observeForever(Observer { received += it })
        val js = object : JsCallable {
            override fun callJs(method: String, vararg params: Any) {}
        }
        RewardVideoBridge(tag, activity, js).showRewardedVideoAd("ad1")
        idle()
        assertEquals(tag, received.single().pageTag)
        assertEquals("ad1", received.single().adID)
    }
}
