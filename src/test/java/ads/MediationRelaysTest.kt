/*
 * Robolectric tests that load ads through AdaptersExample and check, on the mediation side, which
 * event ids each bridge records and in what order. shown() loads one ad, puts its view on screen
 * and drains the looper, and dislike() taps a close mark and picks the dialog's first reason. The
 * GM part drives loadTestSlot and showAd into one shared container and checks a recorder of event
 * names.
 */
package ads

import ad.mediation.adapter.AdEventListener
import ad.mediation.bridge.DislikeHandler
import ad.mediation.bridge.DownloadStateHolder
import ad.mediation.testtool.model.SlotConfig
import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMAdDislike
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl.AdEvents
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MediationRelaysTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * A value set carrying the activity under key 20033, passed with the 6085 calls below.
     */
    private val withActivity = MediationValueSetBuilder.create().add(20033, activity).build()

    /**
     * Runs the main looper's pending tasks, which Robolectric holds until asked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Mediation's side of the first ad a Pangle loader loads, with the ad's view on screen. */
    private fun shown(loader: String, type: String? = null): Pair<AdEvents, ViewGroup> {
        // Loads one ad for slot 901 and takes the first loaded item as the bridge's AdEvents. The
        // View that call 6081 returns is set as content, and the looper is drained before
        // returning.
        val bridge = AdaptersExample.load(activity, loader, "901", 1, type).loaded[0] as AdEvents
        val view = bridge.ad.call(6081, null, View::class.java) as ViewGroup
        activity.setContentView(view)
        idle()
        return bridge to view
    }

    /** Taps the ad's close mark and picks the dislike dialog's reason. */
    private fun dislike(mark: View) {
        mark.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
    }

    @Test
    fun pangleLoadsWrapAdsOrReportTheError() {
        AdaptersExample.init(activity, AdaptersExample.PANGLE_INIT, "5001", AdaptersExample.Calls())
        // All five loader and type pairs must load two items for slot 901 with count 2. Each must
        // fail with the same 40006 text on an empty slot id.
        for ((name, type) in listOf(AdaptersExample.PANGLE_DRAW_FEED to null, AdaptersExample.PANGLE_NATIVE to null,
                AdaptersExample.PANGLE_EXPRESS to null, AdaptersExample.PANGLE_EXPRESS to "banner", AdaptersExample.PANGLE_EXPRESS to "draw")) {
            assertEquals("$name $type", 2, AdaptersExample.load(activity, name, "901", 2, type).loaded.size)
            assertEquals("$name $type", listOf("40006: slot id is empty"), AdaptersExample.load(activity, name, "", 1, type).failures)
        }
        // Splash is checked on its own with a count of 1: one item loads, and an empty slot id
        // yields one failure of any text.
        assertEquals(1, AdaptersExample.load(activity, AdaptersExample.PANGLE_SPLASH, "901", 1, null).loaded.size)
        assertEquals(1, AdaptersExample.load(activity, AdaptersExample.PANGLE_SPLASH, "", 1, null).failures.size)
    }

    @Test
    fun pangleAdEventsReachTheBridge() {
        // draw feed: shown, its video starts; tapped, a click, and its app downloads
        val (draw, drawView) = shown(AdaptersExample.PANGLE_DRAW_FEED)
        drawView.performClick()
        assertEquals(listOf(SHOW, VIDEO_START, CLICK, DOWNLOAD_PROGRESS, DOWNLOAD_FINISHED), draw.events)
        // After the click's download finishes, the ad seen as a DownloadStateHolder must report
        // state 5.
        assertEquals(5, (draw.ad as DownloadStateHolder).state)
        // feed: the same, and its dislike dialog reports to the bridge
        val (feed, feedView) = shown(AdaptersExample.PANGLE_FEED)
        feedView.performClick()
        // Call 6085 here returns a GMAdDislike, which gets a no-op callback before the close mark
        // is tapped.
        val feedDislike = feed.ad.call(6085, withActivity, GMAdDislike::class.java)
        feedDislike.setDislikeCallback(DislikeNothing())
        // a handler without the SDK's dislike takes a callback too
        DislikeHandler(null, null).setDislikeCallback(DislikeNothing())
        dislike(feedView.getChildAt(1))
        assertEquals(listOf(SHOW, VIDEO_START, CLICK, DISLIKE_SHOW, DISLIKE_CLICK, DISLIKE_SELECT), feed.events)
        // self-render native: show, click, download, then a dislike choice
        val (native, nativeView) = shown(AdaptersExample.PANGLE_NATIVE)
        nativeView.performClick()
        // Here call 6085 is made only for its effect. The native list then holds DISLIKE_SELECT
        // but neither DISLIKE_SHOW nor DISLIKE_CLICK.
        native.ad.call(6085, withActivity, Void::class.java)
        dislike(nativeView.getChildAt(1))
        assertEquals(listOf(SHOW, CLICK, DOWNLOAD_PROGRESS, DOWNLOAD_FINISHED, DISLIKE_SELECT), native.events)
        // template: its facts, render, show, click, dislike; destroyed on request
        val (express, expressView) = shown(AdaptersExample.PANGLE_EXPRESS)
        expressView.performClick()
        express.ad.call(6085, withActivity, Void::class.java)
        dislike(expressView.getChildAt(1))
        // The express ad reports NATIVE_VALUE and id 8227 before RENDER_SUCCESS, and all three
        // come before SHOW.
        assertEquals(listOf(NATIVE_VALUE, 8227, RENDER_SUCCESS, SHOW, CLICK, DISLIKE_SHOW, DISLIKE_CLICK, DISLIKE_SELECT), express.events)
        express.ad.call(8109, null, Void::class.java)
        assertTrue(express.ad.call(8120, null, Boolean::class.java))
        // splash: shown, tapped, skipped
        val (splash, splashFrame) = shown(AdaptersExample.PANGLE_SPLASH)
        // The splash content is a frame whose first child is the page. The page itself takes the
        // click, and its child at index 1 takes the tap that adds id 1019.
        val page = splashFrame.getChildAt(0) as ViewGroup
        page.performClick()
        page.getChildAt(1).performClick()
        assertEquals(listOf(SHOW, CLICK, 1019), splash.events)
    }

    /**
     * A callback with empty bodies; the test only needs something to hand to setDislikeCallback.
     */
    private class DislikeNothing : com.bytedance.msdk.api.v2.GMDislikeCallback {
        override fun onSelected(position: Int, value: String) {}
        override fun onCancel() {}
        override fun onRefuse() {}
        override fun onShow() {}
    }

    /**
     * Records every load and show event name in arrival order, so the expected lists check order
     * as well as membership.
     */
    private class Events : AdEventListener {
        val names = mutableListOf<String>()
        override fun onLoadEvent(event: String, error: AdError?) { names += event }
        override fun onShowEvent(event: String, error: AdError?) { names += event }
    }

    @Test
    fun gmLoadersRelayTheirAdEvents() {
        // One container is reused by all four loaders. Each ad must leave it again, which the
        // parent check below confirms.
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        for ((name, expected, failed) in listOf(
                Triple(AdaptersExample.GM_SPLASH, listOf("onSplashAdLoadSuccess", "onAdShow", "onAdClicked", "onAdDismiss"), "onSplashAdLoadFail"),
                Triple(AdaptersExample.GM_BANNER, listOf("onAdLoaded", "onAdShow", "onAdClicked", "onAdClosed"), "onAdFailedToLoad"),
                Triple(AdaptersExample.GM_NATIVE, listOf("onAdLoaded", "onRenderSuccess", "onAdShow", "onVideoStart", "onAdClick"), "onAdLoadedFail"),
                Triple(AdaptersExample.GM_DRAW, listOf("onAdLoadSuccess", "onRenderSuccess", "onAdShow", "onVideoStart", "onAdClick"), "onAdLoadFail"))) {
            val events = Events()
            // Slot id 7 loads and showAd places the ad. The GM_DRAW ad sits one level deeper
            // inside its wrapper, hence the extra getChildAt.
            AdaptersExample.loadTestSlot(activity, name, SlotConfig("7", 0, false), events).showAd(activity, container)
            var ad = container.getChildAt(0)
            if (name == AdaptersExample.GM_DRAW) ad = (ad as ViewGroup).getChildAt(0)
            ad.performClick()
            // the "不感兴趣" mark: the ad leaves the screen (a splash left on its click)
            if (name != AdaptersExample.GM_SPLASH) (ad as ViewGroup).getChildAt(1).performClick()
            assertNull(name, ad.parent)
            assertEquals(name, expected, events.names)
            // An empty slot id must report only the loader's failure event; showAd is not called
            // on it.
            val none = Events().also { AdaptersExample.loadTestSlot(activity, name, SlotConfig("", 0, false), it) }
            assertEquals(name, listOf(failed), none.names)
        }
        // with no listener the rendered template and draw ads are placed all the same
        container.removeAllViews()
        // With a null listener only placement is checked, starting from an emptied container.
        AdaptersExample.loadTestSlot(activity, AdaptersExample.GM_NATIVE, SlotConfig("7", 0, false), null).showAd(activity, container)
        assertEquals(1, container.childCount)
        AdaptersExample.loadTestSlot(activity, AdaptersExample.GM_DRAW, SlotConfig("7", 0, false), null).showAd(activity, container)
        assertEquals(1, (container.getChildAt(0) as ViewGroup).childCount)
    }
}
