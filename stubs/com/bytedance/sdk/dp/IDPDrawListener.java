// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): what the draw-video feed tells the app.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDrawListener {
    /** The feed has (re)loaded its videos. */
    public void onDPRefreshFinish() {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }
}
