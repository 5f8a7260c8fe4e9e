/*
 * Base for the banner, native and draw loaders, which the tool drives the same way: loadAd,
 * possibly retryLoad, then showAd. getPreEcpm and getNetworkSlotId are built on the abstract
 * getters, so a subclass supplies only the slot id and the shown ad's eCPM info.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import ad.mediation.testtool.model.SlotConfig;

/**
 * One ad type's loader in the test tool: it loads a test slot, reports load and show events to an
 * AdEventListener by their SDK callback names, and shows the loaded ad in a container.
 */
public abstract class AdapterBase {
    /** The shown ad's pre-ecpm, or null before an ad shows. */
    public String getPreEcpm() {
        // Stays null while a shown subclass holds no ad, since each of their getShowEcpm methods
        // returns null then.
        GMAdEcpmInfo ecpm = getShowEcpm();
        return ecpm == null ? null : ecpm.getPreEcpm();
    }

    public abstract String getAdSlotId();

    public abstract void loadAd(Activity activity, SlotConfig slot, int group, int repeatCount, AdEventListener listener);

    /**
     * In the shown loaders, a retry simply calls loadAd again.
     */
    public abstract void retryLoad(Activity activity, SlotConfig slot, int adGroup, int retryGroup, AdEventListener listener);

    public abstract GMAdEcpmInfo getShowEcpm();

    public abstract void showAd(Activity activity, ViewGroup adContainer);

    /** The test slots are the network's own slots. */
    public String getNetworkSlotId() {
        return getAdSlotId();
    }
}
