package ads.bridge;

import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo;

/**
 * Only video start and finish reach the ad. Pause, continue, break, error events and all
 * position values are dropped.
 */
public class CustomizeVideoAdapter implements IMediationCustomizeVideo {

    public final AdNotifier notifier;

    public CustomizeVideoAdapter(AdNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void reportVideoAutoStart() {
    }

    @Override
    public void reportVideoStart() {
        // When no ad is set, the start event is silently skipped.
        if (AdNotifier.getAd(notifier) != null) {
            AdNotifier.getAd(notifier).reportAdVideoPlayStart();
        }
    }

    @Override
    public void reportVideoPause(long position) {
    }

    @Override
    public void reportVideoContinue(long position) {
    }

    @Override
    public void reportVideoBreak(long position) {
    }

    @Override
    public void reportVideoError(long position, int what, int extra) {
    }

    @Override
    public void reportVideoFinish() {
        if (AdNotifier.getAd(notifier) != null) {
            AdNotifier.getAd(notifier).reportAdVideoPlayEnd();
        }
    }

    @Override
    public String getVideoUrl() {
        // Always null, so no video URL is supplied through this adapter.
        return null;
    }

    @Override
    public void reportVideoStartError(int what, int extra) {
    }
}
