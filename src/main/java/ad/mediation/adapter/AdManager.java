/*
 * Loads one draw ad for a test slot and shows it in its own frame, relaying events to an
 * AdEventListener. loadAd records the listener and unit id and starts a GMUnifiedDrawAd request.
 * The static getters and setDrawAd are how the callback classes read the listener and id and store
 * the loaded ad. showAd wires listeners and renders only once drawAd is set, and handleDislike
 * undoes a show.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAd;
import com.bytedance.msdk.api.v2.ad.draw.GMUnifiedDrawAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotDraw;

import ad.mediation.testtool.model.SlotConfig;

/**
 * The test tool's draw ad loader: keeps the first loaded GMDrawAd; shown, it renders the ad into a
 * frame in the container, and the ad's events reach the listener of the latest load.
 */
public class AdManager extends AdapterBase {
    /**
     * Replaced on each load or retry, so events of older requests go to the newest listener.
     */
    private AdEventListener listener;
    private String adUnitId;
    private GMDrawAd drawAd;
    private AdContainer container;

    /** Where a rendered draw ad's view goes. */
    public static class AdContainer {
        public FrameLayout frame;
    }

    @Override
    public void loadAd(Activity activity, SlotConfig slot, int group, int repeatCount, AdEventListener listener) {
        this.listener = listener;
        adUnitId = slot.getSlotId();
        // Uses the same test slot id scheme as the native loader, with one ad per request.
        GMAdSlotDraw adSlot = new GMAdSlotDraw.Builder().setTestSlotId("gm_test_slot_" + slot.getTestSlotSuffix()).setAdCount(1).build();
        new GMUnifiedDrawAd(activity, adUnitId).loadAd(adSlot, new DrawAdLoadCallback(this));
    }

    @Override
    public void retryLoad(Activity activity, SlotConfig slot, int adGroup, int retryGroup, AdEventListener listener) {
        loadAd(activity, slot, adGroup, retryGroup, listener);
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        // Until an ad is stored, nothing happens and the container is left untouched.
        if (drawAd == null) return;
        container = new AdContainer();
        container.frame = new FrameLayout(activity);
        // The container is emptied and given a new frame on every show, so showing twice leaves
        // only the latest frame.
        adContainer.removeAllViews();
        adContainer.addView(container.frame);
        drawAd.setDrawAdListener(new DrawExpressListener(this, container, drawAd, activity));
        drawAd.setVideoListener(new VideoEventListener(this));
        drawAd.setDislikeCallback(activity, new DrawDislikeCallback(this));
        // render runs last, so DrawExpressListener, which holds the frame, is attached before any
        // render result.
        drawAd.render();
    }

    /** A disliked draw ad leaves its frame and is destroyed. */
    public static void handleDislike(AdManager manager) {
        // Only the frame's children go, and the empty frame stays in the container.
        // container.frame is non-null whenever container is, because showAd sets both.
        if (manager.container != null) manager.container.frame.removeAllViews();
        if (manager.drawAd != null) manager.drawAd.destroy();
        manager.drawAd = null;
    }

    public static AdEventListener getListener(AdManager manager) {
        return manager.listener;
    }

    public static String getAdUnitId(AdManager manager) {
        return manager.adUnitId;
    }

    public static GMDrawAd getDrawAd(AdManager manager) {
        return manager.drawAd;
    }

    public static void setDrawAd(AdManager manager, GMDrawAd drawAd) {
        manager.drawAd = drawAd;
    }

    /**
     * The ad width is the full screen width reported by UIUtils.
     */
    public static int getAdWidth(AdManager manager, Context context) {
        return UIUtils.getScreenWidth(context);
    }

    @Override
    public String getAdSlotId() {
        return adUnitId;
    }

    @Override
    public GMAdEcpmInfo getShowEcpm() {
        return drawAd == null ? null : drawAd.getShowEcpm();
    }

}
