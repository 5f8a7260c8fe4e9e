// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): the draw-video feed. It plays the
// first episode of each catalogue drama in turn, round and round.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DPDrawWidget implements IDPWidget, DPVideoFragment.Host {
    private final List<DPDrama> feed;
    private final IDPDrawListener listener;
    private final DPVideoFragment fragment = new DPVideoFragment();
    private int position = -1;

    DPDrawWidget(List<DPDrama> feed, IDPDrawListener listener) {
        this.feed = feed;
        this.listener = listener;
        fragment.host = this;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    /** Goes to the feed's video at index (1-based). */
    @Override
    public void setCurrentDramaIndex(int index) {
        if (index >= 1 && index <= feed.size()) {
            play(index - 1);
        }
    }

    @Override
    public void destroy() {
        fragment.stop("");
    }

    @Override
    public void onShown() {
        listener.onDPRefreshFinish();
        onEnded();
    }

    @Override
    public void onEnded() {
        if (!feed.isEmpty()) {
            play((position + 1) % feed.size());
        }
    }

    @Override
    public void onPaused() {
        if (position >= 0) {
            listener.onDPVideoPause(info());
        }
    }

    @Override
    public void onContinued() {
        if (position >= 0) {
            listener.onDPVideoContinue(info());
        }
    }

    private void play(int at) {
        position = at;
        DPDrama drama = feed.get(at);
        fragment.show(drama.title + "\n" + drama.videos.get(0));
        listener.onDPVideoPlay(info());
    }

    private Map<String, Object> info() {
        DPDrama drama = feed.get(position);
        Map<String, Object> info = new HashMap<>();
        info.put("drama_id", drama.id);
        info.put("title", drama.title);
        info.put("index", 1);
        return info;
    }
}
