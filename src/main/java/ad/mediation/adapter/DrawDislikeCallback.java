/*
 * Dislike callback bound directly to an AdManager. A selected reason triggers
 * AdManager.handleDislike, and the show, refuse and cancel events are ignored.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

public class DrawDislikeCallback implements GMDislikeCallback {
    public final AdManager manager;

    public DrawDislikeCallback(AdManager manager){
        this.manager = manager;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onRefuse() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSelected(int position, String value) {
        AdManager.handleDislike(manager);
    }
}
