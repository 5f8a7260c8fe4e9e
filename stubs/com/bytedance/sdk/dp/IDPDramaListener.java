// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): what the detail player tells the app.
// Maps carry "drama_id" (Long), "title" (String), "index" (Integer) and "total" (Integer).
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDramaListener {
    /** Asked before an episode plays; true sends it to showAdIfNeeded instead. */
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) {
        return false;
    }

    /** A blocked episode: the app unlocks it and then calls callback.onDramaRewardArrived(). */
    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {
    }

    public void onDPClose() {
    }

    public void onDPPageChange(int index, Map<String, Object> map) {
    }

    public void onDramaSwitch(Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    public interface Callback {
        /** The blocked episode is unlocked and plays. */
        void onDramaRewardArrived();
    }
}
