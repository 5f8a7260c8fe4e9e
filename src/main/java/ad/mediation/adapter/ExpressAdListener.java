/*
 * Handles an express native ad's callbacks by logging clicks, shows and render results and
 * reporting them to the controller's listener; a successful render also places the ad's view in
 * the container's layout. Logging reads the slot id and eCPM from the controller's mNativeAd, not
 * from the ad held here, so mNativeAd must be set before these callbacks arrive.
 */
package ad.mediation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;

public class ExpressAdListener implements GMNativeExpressAdListener {

    public final AdController controller;
    public final AdController.AdContainer container;
    public final GMNativeAd ad;
    public final Context context;

    public ExpressAdListener(AdController controller, AdController.AdContainer adContainer, GMNativeAd nativeAd, Context adContext) {
        this.controller = controller;
        container = adContainer;
        ad = nativeAd;
        context = adContext;
    }

    @Override
    public void onAdClick() {
        AdLogger.log("onAdClick", controller.getSlotId(), controller.mNativeAd.getShowEcpm(), null);
        if (controller.mListener == null) return;
        controller.mListener.report("onAdClick", null);
    }

    @Override
    public void onAdShow() {
        AdLogger.log("onAdShow", controller.getSlotId(), controller.mNativeAd.getShowEcpm(), null);
        if (controller.mListener == null) return;
        controller.mListener.report("onAdShow", null);
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        AdLogger.log("onRenderFail", new AdError(code, message));
        if (controller.mListener == null) return;
        controller.mListener.report("onRenderFail", new AdError(code, message));
    }

    @Override
    public void onRenderSuccess(float adWidth, float adHeight) {
        AdLogger.log("onRenderSuccess", controller.getSlotId(), controller.mNativeAd.getShowEcpm(), null);
        // The listener, when set, is told first; the view is placed with or without one.
        if (controller.mListener != null) {
            controller.mListener.report("onRenderSuccess", null);
        }

        // With no layout there is nowhere to place the view, so only the log and report above take
        // effect.
        if (container.layout == null) return;
        View expressView = ad.getExpressView();
        // (-1, -2) means match-parent/wrap-content; otherwise scale the height to the screen width
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (adWidth != -1 || adHeight != -2) {
            width = controller.getScreenWidth(context);
            // Scaling keeps the ad's aspect ratio: a 600 by 300 ad on a 1080-pixel-wide screen
            // gets a height of 1080 * 300 / 600 = 540. The defaults stay only when the size is
            // exactly -1 by -2.
            height = (int) (width * adHeight / adWidth);
        }

        // Android refuses to add a view that already has a parent, so an attached view is left
        // alone; otherwise the layout is emptied first so only this ad shows.
        if (expressView != null && expressView.getParent() == null) {
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            container.layout.removeAllViews();
            container.layout.addView(expressView, lp);
        }
    }

}
