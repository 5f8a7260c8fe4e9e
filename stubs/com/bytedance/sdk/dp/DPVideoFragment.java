// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): its video page. Nothing is decoded:
// the page shows as text what plays, and an episode ends after EPISODE_MILLIS of play or on a tap.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class DPVideoFragment extends Fragment {
    public static final long EPISODE_MILLIS = 30_000;

    interface Host {
        void onShown();

        void onEnded();

        void onPaused();

        void onContinued();
    }

    Host host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ending = this::finishEpisode;
    private TextView screen;
    private CharSequence showing = "";
    private boolean playing;
    private boolean shown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        screen.setText(showing);
        screen.setOnClickListener(v -> finishEpisode());
        return screen;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page the FragmentManager restored on its own (its tab's view was rebuilt) has no widget.
        if (host == null) {
            return;
        }
        if (!shown) {
            shown = true;
            host.onShown();
        } else {
            host.onContinued();
            restartTimer();
        }
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(ending);
        if (host != null) {
            host.onPaused();
        }
        super.onPause();
    }

    /** Plays: shows text and ends after EPISODE_MILLIS of play. */
    void show(CharSequence text) {
        showing = text;
        playing = true;
        if (screen != null) {
            screen.setText(text);
        }
        restartTimer();
    }

    /** Stops playing and shows text. */
    void stop(CharSequence text) {
        showing = text;
        playing = false;
        handler.removeCallbacks(ending);
        if (screen != null) {
            screen.setText(text);
        }
    }

    /** Ends the episode playing now, as reaching its end does. */
    public void finishEpisode() {
        handler.removeCallbacks(ending);
        if (playing) {
            playing = false;
            host.onEnded();
        }
    }

    private void restartTimer() {
        handler.removeCallbacks(ending);
        if (playing && isResumed()) {
            handler.postDelayed(ending, EPISODE_MILLIS);
        }
    }
}
