/*
 * Turns each video playback callback into a named report for the controller's listener. Each call
 * checks the controller's current listener, not one captured at construction, so setting or
 * clearing it later applies immediately.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;

/**
 * Forwards video playback events to the controller's listener by name; nothing is sent while no listener
 * is set.
 */
public class VideoPlaybackReporter implements GMVideoListener {

    public final AdController controller;

    public VideoPlaybackReporter(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressUpdate(long currentPosition, long duration) {
        // Neither position nor duration is forwarded; only the event name reaches the listener.
        if (controller.mListener == null) return;
        controller.mListener.report("onProgressUpdate", null);
    }

    @Override
    public void onVideoPause() {
        if (controller.mListener == null) return;
        controller.mListener.report("onVideoPause", null);
    }

    @Override
    public void onVideoResume() {
        if (controller.mListener == null) return;
        controller.mListener.report("onVideoResume", null);
    }

    @Override
    public void onVideoStart() {
        if (controller.mListener == null) return;
        controller.mListener.report("onVideoStart", null);
    }

    @Override
    public void onVideoCompleted() {
        if (controller.mListener == null) return;
        controller.mListener.report("onVideoCompleted", null);
    }

    @Override
    public void onVideoError(AdError adError) {
        if (controller.mListener == null) return;
        // Here alone the AdError is forwarded; each other report sends null in its place.
        controller.mListener.report("onVideoError", adError);
    }

}
