/*
 * Listens to one express-rendered draw ad. Show, click and render-failure events are logged and
 * forwarded by name to the owner's listener. On render success the listener is told first; then
 * the ad's express view is sized and placed in the container's frame, replacing what the frame
 * held.
 */
package ad.mediation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAd;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawExpressAdListener;

public class DrawExpressListener implements GMDrawExpressAdListener {
    public final AdManager owner;
    public final AdManager.AdContainer container;
    public final GMDrawAd drawAd;
    public final Context context;

    public DrawExpressListener(AdManager owner, AdManager.AdContainer container, GMDrawAd drawAd, Context context){
        this.owner = owner;
        this.container = container;
        this.drawAd = drawAd;
        this.context = context;
    }

    @Override
    public void onAdClick() {
        // The eCPM comes from the manager's stored draw ad, not from this listener's drawAd field.
        AdLogger.log("onAdClick", AdManager.getAdUnitId(owner), AdManager.getDrawAd(owner).getShowEcpm(), null);
        if (AdManager.getListener(owner) == null) return;
        AdManager.getListener(owner).onAdEvent("onAdClick", null);
    }

    @Override
    public void onAdShow() {
        AdLogger.log("onAdShow", AdManager.getAdUnitId(owner), AdManager.getDrawAd(owner).getShowEcpm(), null);
        if (AdManager.getListener(owner) == null) return;
        AdManager.getListener(owner).onAdEvent("onAdShow", null);
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // Draw exp render fail

        AdLogger.log("onRenderFail", new AdError(code, message));
        if (AdManager.getListener(owner) == null) return;
        // The code and message are wrapped in a new AdError here, separate from the one that was
        // logged.
        AdManager.getListener(owner).onAdEvent("onRenderFail", new AdError(code, message));
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        // Draw exp render success.
        AdLogger.log("onRenderSuccess", AdManager.getAdUnitId(owner), AdManager.getDrawAd(owner).getShowEcpm(), null);
        // The listener, when set, is notified before the view is attached.
        if (AdManager.getListener(owner) != null) {
            AdManager.getListener(owner).onAdEvent("onRenderSuccess", null);
        }

        // With no frame there is nowhere to place the view, so only the event is reported.
        if (container.frame != null) {
            View view = drawAd.getExpressView();
            // -1/-2 are match_parent/wrap_content; otherwise keep the rendered aspect ratio at the ad width
            int w;
            int h;
            if (width == -1 && height == -2) {
                w = FrameLayout.LayoutParams.MATCH_PARENT;
                h = FrameLayout.LayoutParams.WRAP_CONTENT;
            } else {
                w = AdManager.getAdWidth(owner, context);
                // Height keeps the rendered aspect ratio: a 300x500 render at an ad width of 600
                // gives 600*500/300 = 1000.
                h = (int) (w * height / width);
            }
            // A view that already has a parent is left where it is, because Android's addView
            // throws for such a view. Otherwise the frame is cleared first, so it holds only this
            // ad.
            if (view != null && view.getParent() == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                container.frame.removeAllViews();
                container.frame.addView(view, params);
            }
        }
    }
}
