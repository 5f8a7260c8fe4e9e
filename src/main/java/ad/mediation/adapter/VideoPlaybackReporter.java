package ad.mediation.adapter;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;

/**
 * Forwards video playback events to the slot's listener by name; nothing is sent while no listener
 * is set.
 */
public class VideoPlaybackReporter implements GMVideoListener {

    public final AdController slot;

    public VideoPlaybackReporter(AdController controller) {
        slot = controller;
    }

    @Override
    public void onProgressUpdate(long currentPosition, long duration) {
        if (slot.mListener == null) return;
        slot.mListener.report("onProgressUpdate", null);
    }

    @Override
    public void onVideoPause() {
        if (slot.mListener == null) return;
        slot.mListener.report("onVideoPause", null);
    }

    @Override
    public void onVideoResume() {
        if (slot.mListener == null) return;
        slot.mListener.report("onVideoResume", null);
    }

    @Override
    public void onVideoStart() {
        if (slot.mListener == null) return;
        slot.mListener.report("onVideoStart", null);
    }

    @Override
    public void onVideoCompleted() {
        if (slot.mListener == null) return;
        slot.mListener.report("onVideoCompleted", null);
    }

    @Override
    public void onVideoError(AdError adError) {
        if (slot.mListener == null) return;
        slot.mListener.report("onVideoError", adError);
    }

}
