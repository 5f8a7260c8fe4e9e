/*
 * Forwards video playback events for a mediated feed ad to the custom video object of the feed ad
 * kept by a FeedAdHolder. Each report method fetches the feed ad through the holder's static
 * accessor and checks both it and its custom video for null. It then calls the report method of
 * the same name with the same arguments. When either object is absent, the event is dropped
 * without any error. Nothing is cached, so each call sees whatever ad the holder has at that
 * moment.
 */
package ad.mediation.bridge;

import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo;

public class CustomVideoReporter implements IMediationCustomizeVideo {

    /**
     * Holder whose feed ad receives the reports; it is looked up again on every call rather than
     * resolved once at construction.
     */
    public final AdBridgeHost.FeedAdHolder holder;

    public CustomVideoReporter(AdBridgeHost.FeedAdHolder feedAdHolder) {
        holder = feedAdHolder;
    }

    @Override
    public String getVideoUrl() {
        // No video URL is supplied through this bridge, so callers always get null.
        return null;
    }

    @Override
    public void reportVideoAutoStart() {
        // Both null checks run before the call, so a report that arrives before an ad is attached,
        // or for an ad with no custom video, is ignored.
        if (AdBridgeHost.FeedAdHolder.getFeedAd(holder) != null) {
            if (AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo() != null) {
                AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo().reportVideoAutoStart();
            }
        }
    }

    @Override
    public void reportVideoBreak(long position) {
        if (AdBridgeHost.FeedAdHolder.getFeedAd(holder) != null) {
            if (AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo() != null) {
                AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo().reportVideoBreak(position);
            }
        }
    }

    @Override
    public void reportVideoContinue(long position) {
        if (AdBridgeHost.FeedAdHolder.getFeedAd(holder) != null) {
            if (AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo() != null) {
                AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo().reportVideoContinue(position);
            }
        }
    }

    @Override
    public void reportVideoError(long position, int what, int extra) {
        if (AdBridgeHost.FeedAdHolder.getFeedAd(holder) != null) {
            if (AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo() != null) {
                // Position, what and extra pass through unchanged; no error codes are mapped here.
                AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo().reportVideoError(position, what, extra);
            }
        }
    }

    @Override
    public void reportVideoFinish() {
        if (AdBridgeHost.FeedAdHolder.getFeedAd(holder) != null) {
            if (AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo() != null) {
                AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo().reportVideoFinish();
            }
        }
    }

    @Override
    public void reportVideoPause(long position) {
        if (AdBridgeHost.FeedAdHolder.getFeedAd(holder) != null) {
            if (AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo() != null) {
                AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo().reportVideoPause(position);
            }
        }
    }

    @Override
    public void reportVideoStart() {
        if (AdBridgeHost.FeedAdHolder.getFeedAd(holder) != null) {
            if (AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo() != null) {
                AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo().reportVideoStart();
            }
        }
    }

    @Override
    public void reportVideoStartError(int what, int extra) {
        if (AdBridgeHost.FeedAdHolder.getFeedAd(holder) != null) {
            // Start errors carry no position, so only the two codes are passed on.
            if (AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo() != null) {
                AdBridgeHost.FeedAdHolder.getFeedAd(holder).getCustomVideo().reportVideoStartError(what, extra);
            }
        }
    }
}
