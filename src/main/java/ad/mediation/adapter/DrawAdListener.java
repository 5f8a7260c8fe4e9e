/*
 * Reports show and click events of a loaded draw ad. Each event is logged with the ad unit id and
 * the stored ad's show eCPM, then passed by name to the manager's listener if one is set.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.v2.ad.draw.GMDrawAdListener;

public class DrawAdListener implements GMDrawAdListener {
    public final AdManager manager;
    public DrawAdListener(AdManager manager){
        this.manager = manager;
    }

    @Override
    public void onAdShow() {

        //Draw Ad show Ad
        AdLogger.log("onAdShow", AdManager.getAdUnitId(manager), AdManager.getDrawAd(manager).getShowEcpm(), null);
        // Logging runs even with no listener, and it reads getShowEcpm from getDrawAd, so a draw
        // ad must already be stored.
        if (AdManager.getListener(manager) == null) return;
        AdManager.getListener(manager).onAdEvent("onAdShow", null);
    }

    @Override
    public void onAdClick() {

        //Draw Ad click
        AdLogger.log("onAdClick", AdManager.getAdUnitId(manager), AdManager.getDrawAd(manager).getShowEcpm(), null);
        if (AdManager.getListener(manager) == null) return;
        AdManager.getListener(manager).onAdEvent("onAdClick", null);
    }
}
