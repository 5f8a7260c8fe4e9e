/*
 * Relays feed video playback events from the SDK to the host bridge ad, mostly through its notify
 * methods. Progress updates instead are packed into a value set and sent straight to the host's
 * mGMAd object through call.
 */
package ad.mediation.bridge;

import com.bytedance.JProtect;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;

public class FeedVideoListener implements TTFeedAd.VideoAdListener {

    public final GMAdBridge.BridgeAd host;

    public FeedVideoListener(GMAdBridge.BridgeAd host) {
        this.host = host;
    }

    @Override
    public void onVideoLoad(TTFeedAd ttFeedAd) {
        //不关注此事件
    }

    @Override
    @JProtect
    public void onVideoError(int errorCode, int extraCode) {
        // The extra code is folded into the message string, so only the error code stays numeric
        // for receivers.
        host.notifyOnVideoError(errorCode, "Android MediaPlay Error Code :" + extraCode);
    }

    @Override
    @JProtect
    public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
        host.notifyOnVideoStart();
    }

    @Override
    @JProtect
    public void onVideoAdPaused(TTFeedAd ttFeedAd) {
        host.notifyOnVideoPause();
    }

    @Override
    @JProtect
    public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
        host.notifyOnVideoResume();
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        // Progress updates are silently dropped while mGMAd is null.
        if(host.mGMAd != null) {
            MediationValueSetBuilder vsb = MediationValueSetBuilder.create();
            // 8072: current position, 8073: duration, 1025: progress update event
            vsb.add(8072, current);
            vsb.add(8073, duration);
            host.mGMAd.call(1025, vsb.build(), Void.class);
        }
    }

    @Override
    @JProtect
    public void onVideoAdComplete(TTFeedAd ttFeedAd) {
        host.notifyOnVideoComplete();
    }
}
