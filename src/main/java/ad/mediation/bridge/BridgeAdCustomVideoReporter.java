/*
 * Video reporting object for a draw-feed BridgeAd. It keeps only the BridgeAd and reaches the
 * TTFeedAd through BridgeAd.getAd on every report. Each report method re-reads the ad and its
 * custom video, checks both, and then calls the method of the same name with the same arguments. A
 * report made while getCustomVideo returns null is dropped with no record.
 */
package ad.mediation.bridge;

import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo;

/**
 * Forwards video playback reports to the wrapped ad's custom video. Every report is a no-op while
 * the ad or its custom video is null.
 */
public class BridgeAdCustomVideoReporter implements IMediationCustomizeVideo {
    /**
     * Holding the BridgeAd rather than its TTFeedAd means every report goes through
     * BridgeAd.getAd.
     */
    public final GMAdBridge.BridgeAd ad;

    public BridgeAdCustomVideoReporter(GMAdBridge.BridgeAd bridgeAd) {
        this.ad = bridgeAd;
    }

    @Override
    public String getVideoUrl() {
        // Always returns null, so this reporter never exposes a video URL.
        return null;
    }

    @Override
    public void reportVideoAutoStart() {
        // Both levels are checked before forwarding. The same guard repeats in every report method
        // below, so none of them can throw on a missing ad or video.
        if (GMAdBridge.BridgeAd.getAd(this.ad) == null || GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo() == null) {
            return;
        }
        // getAd returns the BridgeAd's final field, so all three calls in a report see the same
        // TTFeedAd; the check and the call each ask getCustomVideo again.
        GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo().reportVideoAutoStart();
    }

    @Override
    public void reportVideoBreak(long position) {
        // Break, continue and pause pass the playback position through unchanged.
        if (GMAdBridge.BridgeAd.getAd(this.ad) == null || GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo() == null) {
            return;
        }
        GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo().reportVideoBreak(position);
    }

    @Override
    public void reportVideoContinue(long position) {
        if (GMAdBridge.BridgeAd.getAd(this.ad) == null || GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo() == null) {
            return;
        }
        GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo().reportVideoContinue(position);
    }

    /**
     * The position and error codes are forwarded unchanged. No unit conversion happens here.
     */
    @Override
    public void reportVideoError(long position, int what, int extra) {
        if (GMAdBridge.BridgeAd.getAd(this.ad) == null || GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo() == null) {
            return;
        }
        GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo().reportVideoError(position, what, extra);
    }

    @Override
    public void reportVideoFinish() {
        // Finish, start and auto-start carry no arguments.
        if (GMAdBridge.BridgeAd.getAd(this.ad) == null || GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo() == null) {
            return;
        }
        GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo().reportVideoFinish();
    }

    @Override
    public void reportVideoPause(long position) {
        if (GMAdBridge.BridgeAd.getAd(this.ad) == null || GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo() == null) {
            return;
        }
        GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo().reportVideoPause(position);
    }

    @Override
    public void reportVideoStart() {
        if (GMAdBridge.BridgeAd.getAd(this.ad) == null || GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo() == null) {
            return;
        }
        GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo().reportVideoStart();
    }

    @Override
    public void reportVideoStartError(int what, int extra) {
        // A start error has no position, only the two codes.
        if (GMAdBridge.BridgeAd.getAd(this.ad) == null || GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo() == null) {
            return;
        }
        GMAdBridge.BridgeAd.getAd(this.ad).getCustomVideo().reportVideoStartError(what, extra);
    }
}
