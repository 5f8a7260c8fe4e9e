/*
 * Adapts a native dislike object to the mediation dislike interface: callbacks are wrapped in a
 * DislikeCallbackAdapter before registration, and dialog requests are forwarded unchanged.
 */
package ad.mediation.bridge;

import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.sdk.openadsdk.TTAdDislike;

public class BridgeAdDislike implements GMAdDislike {
    public final TTAdDislike dislike;

    public BridgeAdDislike(GMAdBridge.BridgeAd bridgeAd, TTAdDislike adDislike) {
        this.dislike = adDislike;
    }

    // sets the dislike callback
    public void setDislikeCallback(GMDislikeCallback dislikeCallback) {
        // A null callback is ignored, leaving the dislike object's registration untouched.
        if (dislikeCallback != null) {
            this.dislike.setDislikeInteractionCallback(new DislikeCallbackAdapter(this, dislikeCallback));
        }
    }

    // shows the dislike dialog
    public void showDislikeDialog() {
        if (this.dislike != null) {
            this.dislike.showDislikeDialog();
        }
    }
}
