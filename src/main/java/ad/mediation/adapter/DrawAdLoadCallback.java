/*
 * Handles the draw-ad load result. On success it keeps the first returned ad in the manager, and
 * on failure it logs the error; in both cases it tells the manager's listener by event name.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAd;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAdLoadCallback;

import java.util.List;

public class DrawAdLoadCallback implements GMDrawAdLoadCallback {
    public final AdManager manager;

    public DrawAdLoadCallback(AdManager manager){
        this.manager = manager;
    }

    @Override
    public void onAdLoadFail(AdError adError) {
        //Draw Ad load fail
        AdLogger.log("onAdLoadFail", adError);
        if (AdManager.getListener(manager) == null) return;
        AdManager.getListener(manager).onLoadEvent("onAdLoadFail", adError);
    }

    @Override
    public void onAdLoadSuccess(List<GMDrawAd> list) {
        //Draw Ad load success
        if (list != null && list.size() > 0) AdManager.setDrawAd(manager, list.get(0));
        if (AdManager.getListener(manager) == null) return;
        AdManager.getListener(manager).onLoadEvent("onAdLoadSuccess", null);
    }
}
