// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: plain ads, no network, no earnings.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Answers each load at once: position id 0 is an error, any other gets plain ads. */
public class KsLoadManager {
    public static final int ERROR_NO_POSITION = 40003;

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    private final Context context;

    KsLoadManager(Context context) {
        this.context = context;
    }

    /**
     * The listener is called before this returns, on the caller's thread, whereas the SDK answers
     * a load later, after its network request.
     */
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (scene.posId == 0) {
            listener.onError(ERROR_NO_POSITION, "posId is 0");
            return;
        }
        List<KsFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) ads.add(new PlainFeedAd(scene.posId));
        listener.onFeedAdLoad(ads);
    }

    /**
     * One plain ad: its position id on a solid background. Attaching its view to a window is its
     * show and starts its video; a tap is a click and downloads its app at once. It earns nothing
     * (ecpm -1).
     */
    static class PlainFeedAd implements KsFeedAd {
        private final long posId;
        AdInteractionListener interactionListener;
        VideoPlayListener videoListener;
        KsApkDownloadListener downloadListener;
        int videoReports;

        PlainFeedAd(long posId) {
            this.posId = posId;
        }

        @Override
        public View getFeedView(Context context) {
            TextView view = new TextView(context) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (interactionListener != null) interactionListener.onAdShow(PlainFeedAd.this);
                    if (videoListener != null) videoListener.onVideoPlayStart();
                }
            };
            view.setText("AD " + posId);
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.rgb(255, 204, 128));
            view.setGravity(Gravity.CENTER);
            view.setMinHeight(120);
            view.setOnClickListener(v -> {
                if (interactionListener != null) interactionListener.onAdClicked(v, this);
                if (downloadListener != null) {
                    downloadListener.onDownloadStarted();
                    downloadListener.onProgressUpdate(100);
                    downloadListener.onDownloadFinished();
                }
            });
            return view;
        }

        @Override public void setAdInteractionListener(AdInteractionListener listener) { interactionListener = listener; }
        @Override public void setVideoPlayListener(VideoPlayListener listener) { videoListener = listener; }
        @Override public void setDownloadListener(KsApkDownloadListener listener) { downloadListener = listener; }
        @Override public void reportAdVideoPlayStart() { videoReports++; }
        @Override public void reportAdVideoPlayEnd() { videoReports++; }
        @Override public int getECPM() { return -1; }
    }
}
