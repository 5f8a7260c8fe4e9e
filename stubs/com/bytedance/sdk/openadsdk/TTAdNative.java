// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Answers each load at once: an empty slot id is an error, any other id gets plain ads. */
public class TTAdNative {
    public static final int ERROR_EMPTY_SLOT = 40006;
    private static final String EMPTY_SLOT = "slot id is empty";

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean empty(AdSlot slot) {
        return slot == null || slot.getCodeId().isEmpty();
    }

    private List<PlainAd> ads(AdSlot slot) {
        List<PlainAd> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) list.add(new PlainAd(context, slot.getCodeId()));
        return list;
    }

    /**
     * Every load in this stub calls its listener synchronously, before returning, and here load
     * comes before both cached callbacks; the real SDK answers asynchronously after a network
     * request.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (empty(slot)) {
            listener.onError(ERROR_EMPTY_SLOT, EMPTY_SLOT);
            return;
        }
        PlainAd ad = new PlainAd(context, slot.getCodeId());
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached();
        listener.onRewardVideoCached(ad);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (empty(slot)) {
            listener.onError(ERROR_EMPTY_SLOT, EMPTY_SLOT);
            return;
        }
        PlainAd ad = new PlainAd(context, slot.getCodeId());
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached();
        listener.onFullScreenVideoCached(ad);
    }

    /**
     * The timeout is ignored and success is reported at once; the real SDK uses it to bound how
     * long the splash load may take.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        if (empty(slot)) {
            listener.onSplashLoadFail(new CSJAdError(ERROR_EMPTY_SLOT, EMPTY_SLOT));
            return;
        }
        listener.onSplashLoadSuccess();
        listener.onSplashRenderSuccess(new PlainAd(context, slot.getCodeId()));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (empty(slot)) {
            listener.onError(ERROR_EMPTY_SLOT, EMPTY_SLOT);
            return;
        }
        listener.onNativeExpressAdLoad(new ArrayList<TTNativeExpressAd>(ads(slot)));
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        if (empty(slot)) {
            listener.onError(ERROR_EMPTY_SLOT, EMPTY_SLOT);
            return;
        }
        listener.onDrawFeedAdLoad(new ArrayList<TTDrawFeedAd>(ads(slot)));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (empty(slot)) {
            listener.onError(ERROR_EMPTY_SLOT, EMPTY_SLOT);
            return;
        }
        listener.onFeedAdLoad(new ArrayList<TTFeedAd>(ads(slot)));
    }
}
