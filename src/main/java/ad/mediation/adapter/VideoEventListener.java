/*
 * Forwards video playback events from the SDK to the manager's listener as named events. Only
 * onVideoError passes an error. When no listener is set, each event is dropped.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;

public class VideoEventListener implements GMVideoListener {
    public final AdManager manager;

    public VideoEventListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProgressUpdate(long current, long duration) {

        // The video progress update
        if (AdManager.getListener(manager) == null) return;
        // The current and duration values are not passed on, so the listener learns only that
        // progress changed.
        AdManager.getListener(manager).onAdEvent("onProgressUpdate", null);
    }

    @Override
    public void onVideoPause() {

        // Video pause
        if (AdManager.getListener(manager) == null) return;
        // Pause, resume, start and completion carry no payload, so null is sent as the error
        // argument.
        AdManager.getListener(manager).onAdEvent("onVideoPause", null);
    }

    @Override
    public void onVideoResume() {

        // Video Resume
        if (AdManager.getListener(manager) == null) return;
        AdManager.getListener(manager).onAdEvent("onVideoResume", null);
    }

    @Override
    public void onVideoStart() {

        // Video start
        if (AdManager.getListener(manager) == null) return;
        AdManager.getListener(manager).onAdEvent("onVideoStart", null);
    }

    @Override
    public void onVideoCompleted() {

        // Video completed
        if (AdManager.getListener(manager) == null) return;
        AdManager.getListener(manager).onAdEvent("onVideoCompleted", null);
    }

    @Override
    public void onVideoError(AdError adError) {

        // The video is playing error
        if (AdManager.getListener(manager) == null) return;
        // Video events are not logged here, so with no listener nothing records them.
        AdManager.getListener(manager).onAdEvent("onVideoError", adError);
    }
}
