// Stand-in for the Pangle/CSJ ad SDK's mediation layer (com.bytedance.sdk.openadsdk.mediation), which no registry serves.
package com.bytedance.sdk.openadsdk.mediation.bridge;

/** Reports from a player that the app runs for an ad video. */
public interface IMediationCustomizeVideo {
    String getVideoUrl();

    void reportVideoAutoStart();

    void reportVideoStart();

    void reportVideoPause(long position);

    void reportVideoContinue(long position);

    void reportVideoBreak(long position);

    void reportVideoError(long position, int what, int extra);

    void reportVideoFinish();

    void reportVideoStartError(int what, int extra);
}
