/*
 * Relays native-ad video playback events to AdNotifier. Start, completion and errors are
 * forwarded, while pause, resume and ready are ignored.
 */
package ads.bridge;

import com.bytedance.JProtect;
import com.kwad.sdk.api.KsNativeAd;

public class VideoPlayAdapter implements KsNativeAd.VideoPlayListener {

    public final AdNotifier notifier;

    public VideoPlayAdapter(AdNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    @JProtect
    public void onVideoPlayStart() {
        notifier.notifyOnVideoStart();
    }

    @Override
    public void onVideoPlayPause() {
    }

    @Override
    public void onVideoPlayResume() {
    }

    @Override
    @JProtect
    public void onVideoPlayComplete() {
        notifier.notifyOnVideoComplete();
    }

    @Override
    @JProtect
    public void onVideoPlayError(int what, int extra) {
        // The what code passes through unchanged and extra only appears in the message, so extra
        // -1004 gives the text "Android MediaPlay Error Code :-1004".
        notifier.notifyOnVideoError(what, "Android MediaPlay Error Code :" + extra);
    }

    @Override
    public void onVideoPlayReady() {

    }
}
