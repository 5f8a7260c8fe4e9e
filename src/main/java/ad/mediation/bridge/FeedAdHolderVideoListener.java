/*
 * Adapter between the SDK's feed video callbacks and an AdBridgeHost.FeedAdHolder. Start, pause,
 * continue, complete and error go through the holder's notify helpers. Progress is packed into a
 * value set and called on the holder's mGMAd directly.
 */
package ad.mediation.bridge;

import com.bytedance.JProtect;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;

/**
 * Forwards feed video events to the holder. Only progress goes straight to mGMAd.
 */
public class FeedAdHolderVideoListener implements TTFeedAd.VideoAdListener{

    public final AdBridgeHost.FeedAdHolder holder;

    public FeedAdHolderVideoListener(AdBridgeHost.FeedAdHolder feedAdHolder) {
        holder = feedAdHolder;
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        // Progress that arrives before mGMAd is set is dropped. Both values travel in one call
        // 1025: current under 8072 and duration under 8073.
        if (holder.mGMAd != null) {
            MediationValueSetBuilder valueSetBuilder = MediationValueSetBuilder.create();
            // For example, current 3000 and duration 15000 go out as 8072=3000 and 8073=15000 in a
            // single call.
            valueSetBuilder.add(8072, current);
            valueSetBuilder.add(8073, duration);
            // The Void result is ignored, because this call only pushes progress.
            holder.mGMAd.call(1025, valueSetBuilder.build(), Void.class);
        }
    }

    @Override
    @JProtect
    public void onVideoAdComplete(TTFeedAd ttFeedAd) {
        // Events are tied to the holder given at construction, whatever TTFeedAd the callback
        // names.
        holder.notifyOnVideoComplete();
    }

    @Override
    @JProtect
    public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
        holder.notifyOnVideoResume();
    }

    @Override
    @JProtect
    public void onVideoAdPaused(TTFeedAd ttFeedAd) {
        holder.notifyOnVideoPause();
    }

    @Override
    @JProtect
    public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
            holder.notifyOnVideoStart();
    }

    /**
     * Nothing is reported when the video loads.
     */
    @Override
    public void onVideoLoad(TTFeedAd ttFeedAd) {

    }

    @Override
    @JProtect
    public void onVideoError(int errorCode, int extraCode) {
        // Only errorCode goes out as the error code, and extraCode is folded into the message. For
        // example, extraCode = -38 gives "Android MediaPlay Error Code :-38".
        holder.notifyOnVideoError(errorCode, "Android MediaPlay Error Code :" + extraCode);
    }

}
