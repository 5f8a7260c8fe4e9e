// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): the drama-detail player. It plays one
// drama's episodes in turn, asking the app's listener before each whether it is locked.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

final class DPDramaDetailWidget implements IDPWidget, DPVideoFragment.Host {
    private final DPCatalogue catalogue;
    private final DPDrama drama;
    private final int start;
    private final IDPDramaListener listener;
    private final DPVideoFragment fragment = new DPVideoFragment();
    /** The episode playing, 0 while none. */
    private int current;
    /** The locked episode waiting for its unlock, 0 while none. */
    private int blocked;

    DPDramaDetailWidget(DPCatalogue catalogue, DPDrama drama, int start, IDPDramaListener listener) {
        this.catalogue = catalogue;
        this.drama = drama;
        this.start = start;
        this.listener = listener;
        fragment.host = this;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        play(index, true);
    }

    @Override
    public void destroy() {
        fragment.stop("");
        listener.onDPClose();
    }

    @Override
    public void onShown() {
        if (drama == null) {
            fragment.stop("drama not found");
            return;
        }
        listener.onDramaSwitch(info(start));
        play(Math.max(start, 1), true);
    }

    @Override
    public void onEnded() {
        listener.onDPVideoCompletion(info(current));
        if (current < drama.total) {
            play(current + 1, true);
        }
    }

    @Override
    public void onPaused() {
        if (current > 0) {
            listener.onDPVideoPause(info(current));
        }
    }

    @Override
    public void onContinued() {
        if (current > 0) {
            listener.onDPVideoContinue(info(current));
        }
    }

    private void play(int index, boolean gated) {
        if (drama == null || index < 1 || index > drama.total) {
            return;
        }
        Map<String, Object> info = info(index);
        if (gated && listener.isNeedBlock(drama, index, info)) {
            current = 0;
            blocked = index;
            fragment.stop(drama.title + "\n" + index + " 🔒");
            listener.showAdIfNeeded(drama, () -> {
                if (blocked == index) {
                    play(index, false);
                }
            }, info);
            return;
        }
        blocked = 0;
        current = index;
        catalogue.recordPlay(drama, index);
        fragment.show(drama.title + "\n" + index + "/" + drama.total + "\n" + drama.videos.get(index - 1));
        listener.onDPPageChange(index, info);
        listener.onDPVideoPlay(info);
    }

    private Map<String, Object> info(int index) {
        Map<String, Object> info = new HashMap<>();
        info.put("drama_id", drama.id);
        info.put("title", drama.title);
        info.put("index", index);
        info.put("total", drama.total);
        return info;
    }
}
