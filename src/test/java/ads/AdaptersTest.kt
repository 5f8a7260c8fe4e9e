/*
 * Robolectric tests that drive the mediation adapters through AdaptersExample and check the
 * callback ids, loaded items and failure texts they report. Each test uses an activity built with
 * setup(), and each init runs before the loads and event checks that follow it. A fixed 200 ms
 * sleep gives the KS init time to finish. Calls records what an adapter reports, and waitFor polls
 * it because an init may report after its call returns.
 */
package ads

import ads.bridge.KsFeedAdLoader
import ads.gdt.bridge.ActivityTracker
import ads.gdt.bridge.BannerListener
import ads.gdt.bridge.GdtAdHolders
import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationResultBuilder
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.qq.e.ads.banner2.UnifiedBannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Polls every 10 ms for up to 5 s until at least one id is in, then returns the recorder
     * either way. A timeout therefore shows up as an empty ids list in the next assertion.
     */
    private fun AdaptersExample.Calls.waitFor(): AdaptersExample.Calls {
        val end = System.currentTimeMillis() + 5000
        while (ids.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        return this
    }

    @Test
    fun initReportsSuccessOrFailure() {
        // Each init name runs twice on fresh recorders. App id 1101 must give exactly [8122]; an
        // empty id must give exactly [8123], whose first value holds a MediationResultBuilder
        // under key 8022.
        for (name in listOf(AdaptersExample.PANGLE_INIT, AdaptersExample.GDT_INIT, AdaptersExample.KS_INIT)) {
            val ok = AdaptersExample.Calls()
            AdaptersExample.init(activity, name, "1101", ok)
            assertEquals(name, listOf(8122), ok.waitFor().ids)
            val failed = AdaptersExample.Calls()
            // a second adapter, so the Kuaishou one starts its SDK again
            AdaptersExample.init(activity, name, "", failed)
            assertEquals(name, listOf(8123), failed.waitFor().ids)
            assertTrue(failed.values[0].objectValue(8022, MediationResultBuilder::class.java) != null)
        }
    }

    @Test
    fun loadWrapsAdsOrReportsNoAd() {
        // The KS init runs before the loop so the KS loads find its SDK started. The sleep waits
        // for it instead of polling the throwaway recorder.
        AdaptersExample.init(activity, AdaptersExample.KS_INIT, "1101", AdaptersExample.Calls()).also { Thread.sleep(200) }
        for ((name, type) in listOf(AdaptersExample.KS_FEED to null, AdaptersExample.GDT_FEED to "express", AdaptersExample.GDT_FEED to "native")) {
            // Every load call is a separate load. A count of 1 gives one loaded item and no
            // failures; a count of 0 gives one failure whose text starts with 80001.
            assertEquals(1, AdaptersExample.load(activity, name, "2001", 1, type).loaded.size)
            assertEquals(listOf<String>(), AdaptersExample.load(activity, name, "2001", 1, type).failures)
            val empty = AdaptersExample.load(activity, name, "2001", 0, type)
            assertTrue("$name $type", empty.failures.single().startsWith("80001:"))
        }
        assertEquals(listOf("4001: posId is empty"), AdaptersExample.load(activity, AdaptersExample.GDT_FEED, "", 1, "banner").failures)
        assertEquals(1, AdaptersExample.load(activity, AdaptersExample.GDT_FEED, "2001", 1, "banner").loaded.size)
        assertEquals(1, AdaptersExample.load(activity, AdaptersExample.GDT_SPLASH, "2001", 1, null).loaded.size)
        // The PANGLE feed loads follow a PANGLE init with app id 5001. A count of 2 gives two
        // items, and an empty slot id gives one failure.
        AdaptersExample.init(activity, AdaptersExample.PANGLE_INIT, "5001", AdaptersExample.Calls())
        assertEquals(2, AdaptersExample.load(activity, AdaptersExample.PANGLE_FEED, "901", 2, null).loaded.size)
        assertEquals(1, AdaptersExample.load(activity, AdaptersExample.PANGLE_FEED, "", 1, null).failures.size)
    }

    @Test
    fun adEventsReachTheBridge() {
        // Kuaishou: shown, its video starts; clicked, its app downloads
        AdaptersExample.init(activity, AdaptersExample.KS_INIT, "1101", AdaptersExample.Calls()).also { Thread.sleep(200) }
        // realLoader is called first. FeedAdRenderer is an inner class, so it is built from this
        // loader instance.
        val loader = KsFeedAdLoader().apply { realLoader(activity, MediationAdSlotValueSet("7", 1, null)) }
        // ad is lateinit, so this relies on onFeedAdLoad running before loadConfigFeedAd returns;
        // otherwise reading ad below throws.
        lateinit var ad: KsFeedAd
        KsAdSDK.getLoadManager().loadConfigFeedAd(KsScene.Builder(7).build(), object : KsLoadManager.FeedAdListener {
            override fun onError(code: Int, message: String) {}
            override fun onFeedAdLoad(ads: List<KsFeedAd>) { ad = ads[0] }
        })
        val ks = AdaptersExample.Calls()
        val renderer = loader.FeedAdRenderer(ad, ks, MediationAdSlotValueSet("7", 1, null))
        renderer.show()
        val view = renderer.call(6081, null, android.view.View::class.java)
        activity.setContentView(view)
        view.performClick()
        assertEquals(listOf(MediationNativeAd.NATIVE_VALUE, MediationNativeAd.SHOW, MediationNativeAd.VIDEO_START,
            MediationNativeAd.CLICK, MediationNativeAd.DOWNLOAD_STARTED, MediationNativeAd.DOWNLOAD_PROGRESS,
            MediationNativeAd.DOWNLOAD_FINISHED), ks.ids)

        // GDT banner: shown, clicked, closed
        val gdt = AdaptersExample.Calls()
        // BannerListener relays banner callbacks into the holder, which writes to gdt. The banner
        // click comes before the click on its child at index 1, matching the three ids in order.
        val holder = GdtAdHolders.BannerHolder(GdtAdHolders(), gdt)
        val banner = UnifiedBannerView(activity, "3001", BannerListener(holder))
        activity.setContentView(FrameLayout(activity).apply { addView(banner) })
        banner.performClick()
        banner.getChildAt(1).performClick()
        assertEquals(listOf(1008, 1009, 1014), gdt.ids)
    }

    @Test
    fun trackedActivityKeepsItsResumeListenerWhenAnotherIsDestroyed() {
        val tracked = Robolectric.buildActivity(Activity::class.java).setup()
        var resumes = 0
        // The listener is set after setup() has already resumed the activity, so only the later
        // resume counts. The count must be exactly one, even with another activity destroyed in
        // between.
        ActivityTracker(tracked.get(), null).setResumeListener { resumes++ }
        Robolectric.buildActivity(Activity::class.java).setup().destroy()
        tracked.pause().resume()
        assertEquals(1, resumes)
    }
}
