/*
 * Wraps the ad SDK: init turns on mediation with a user-segment config and starts the SDK, and
 * each load method asks TTAdSdk.getAdManager() for a new loader bound to the given activity. Each
 * load builds an AdSlot from the unit id, user id and a mediation slot with sound settings, then
 * hands the result to a listener adapter. The object keeps no fields, so nothing is shared between
 * loads except the SDK state that init sets up.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import app.util.screen.ScreenSize
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig

object AdManager {
    /**
     * Both mediation settings go onto the builder before build() at the last step, so they are
     * part of the TTAdConfig that TTAdSdk.init receives.
     */
    fun init(application: Application) {
        val ttAdConfigBuilder = TTAdConfig.Builder()
            .appId("YOUR_APP_ID")
            .useTextureView(true)
            .appName("示例应用")
            .supportMultiProcess(true)
            .debug(true)
        //已经接入聚合sdk的客户可以通过此方式，配置开放分层相关参数
        val config = MediationConfig.Builder()
            //设置用户分层配置
            .setMediationConfigUserInfoForSegment(SegmentUserInfo())
            .build()

        // Calling these after the build() below would leave the built config without mediation or
        // the segment config.
        ttAdConfigBuilder.useMediation(true)
        ttAdConfigBuilder.setMediationConfig(config)

        TTAdSdk.init(application, ttAdConfigBuilder.build(), EmptyInitCallback())
    }

    /**
     * Requests exactly one rewarded video. The mediation slot adds extra objects keyed "gdt" and
     * "ks" and starts muted at volume 0.7. A null listener does not stop the request; it is passed
     * through to RewardVideoLoadListener along with the activity.
     */
    fun loadRewardVideo(
        activity: Activity,
        userId: String,
        adUnitId: String,
        listener: RewardVideoListener? = null
    ) {
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)

        adNativeLoader.loadRewardVideoAd(
            AdSlot.Builder()
                .setCodeId(adUnitId)
                .setAdCount(1)
                .setUserID(userId)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        //此处可以按需传入聚合的三方所需的自定义参数
                        .setExtraObject("gdt", "gdt reward custom data")
                        .setExtraObject("ks", "ks reward custom data")
                        .setMuted(true)
                        .setVolume(0.7f)
                        .build()
                )
                .build(),
            RewardVideoLoadListener(listener, activity)
        )
    }

    /**
     * Same slot shape as loadRewardVideo but without per-network extra objects, and the callback
     * is required.
     */
    fun loadFullScreenVideo(
        activity: Activity,
        userId: String,
        adUnitId: String,
        callback: AdCallback,
    ) {
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
        adNativeLoader.loadFullScreenVideoAd(
            AdSlot.Builder()
                .setCodeId(adUnitId)
                .setAdCount(1)
                .setUserID(userId)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        .build()
                )
                .build(),
            FullScreenVideoListener(callback, activity)
        )
    }

    /**
     * The splash slot sets an accepted image size from ScreenSize width and height instead of an
     * ad count. The container goes to SplashAdListenerAdapter, which shows the ad in it only after
     * rendering succeeds.
     */
    fun loadSplash(
        activity: Activity,
        userId: String,
        adUnitId: String,
        container: ViewGroup,
        callback: AdCallback,
    ) {
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)

        // The trailing 4000 is the timeout argument of loadSplashAd.
        adNativeLoader.loadSplashAd(
            AdSlot.Builder()
                .setCodeId(adUnitId)
                .setImageAcceptedSize(ScreenSize.width(), ScreenSize.height())
                .setUserID(userId)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        .build()
                )
                .build(),
            SplashAdListenerAdapter(callback, container),
            4000
        )
    }

    /**
     * Loads a banner into parent. Only the width comes from the caller, and the height is passed
     * as 0. Volume is 0.1 here, against 0.7 in loadBannerExpressWithViews, and the close button is
     * allowed.
     */
    fun loadBannerExpress(
        activity: Activity,
        userId: String,
        adUnitId: String,
        parent: ViewGroup,
        width: Int,
        callback: AdCallback? = null
    ) {
        // The old banner is removed before the request starts, so parent stays empty while it is
        // pending and after a failed load.
        parent.removeAllViews()
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setExpressViewAcceptedSize(width.toFloat(), 0f)
            .setUserID(userId)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true)
                    .setVolume(0.1f)
                    .setAllowShowCloseBtn(true)
                    .build()
            )
            .build()
        adNativeLoader.loadBannerExpressAd(adSlot, ExpressContainerLoader(parent, activity, callback))
    }

    /**
     * Same request as loadBannerExpress, but no container is cleared here. Placement and removal
     * are left to the addView and remove lambdas that ExpressAdLoader receives.
     */
    fun loadBannerExpressWithViews(
        activity: Activity,
        userId: String,
        adUnitId: String,
        width: Int,
        callback: AdCallback? = null,
        addView: (View) -> Unit,
        remove: () -> Unit
    ) {
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setExpressViewAcceptedSize(width.toFloat(), 0f)
            .setUserID(userId)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true)
                    .setVolume(0.7f)
                    .setAllowShowCloseBtn(true)
                    .build()
            )
            .build()
        adNativeLoader.loadBannerExpressAd(
            adSlot,
            ExpressAdLoader(addView, activity, callback, remove)
        )
    }

    /**
     * Both width and height are passed as the expected template size. The loaded list reaches the
     * caller's lambda through FeedAdLoadListener.
     */
    fun loadFeed(
        activity: Activity,
        userId: String,
        adUnitId: String,
        width: Int,
        height: Int,
        listener: (List<TTFeedAd>) -> Unit
    ) {
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
        adNativeLoader.loadFeedAd(
            AdSlot.Builder()
                .setCodeId(adUnitId) //广告位id
                .setExpressViewAcceptedSize(
                    width.toFloat(),
                    height.toFloat()
                ) //期望模板广告view的size
                .setUserID(userId)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        .build()
                )
                .build(),
            FeedAdLoadListener(listener)
        )
    }

}
