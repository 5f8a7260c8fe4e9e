package ad.mediation.bridge;

import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * A GMAdDislike backed by the SDK dislike. Its events reach the holder through
 * DislikeCallbackForwarder.
 */
public class DislikeHandler implements GMAdDislike {

    public final TTAdDislike dislike;
    public final AdBridgeHost.FeedAdHolder holder;

    public DislikeHandler(AdBridgeHost.FeedAdHolder holder, TTAdDislike ttAdDislike) {
        this.holder = holder;
        dislike = ttAdDislike;
    }

    @Override
    public void showDislikeDialog() {
        if (dislike != null) {
            dislike.showDislikeDialog();
        }
    }

    @Override
    public void setDislikeCallback(GMDislikeCallback gmDislikeCallback) {
        // A null callback, or no SDK dislike, leaves the SDK callback unchanged. The passed
        // callback is not stored, and events go to the holder instead.
        if (gmDislikeCallback != null && dislike != null)
            dislike.setDislikeInteractionCallback(new DislikeCallbackForwarder(this));
    }
}
