// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: plain ads, no network, no earnings.
package com.qq.e.comm.pi;

/** What an ad shows: its pattern (2 video, 3 three images, else one image), texts and price. */
public interface AdData {
    interface VideoPlayer {
        int getDuration();
    }

    int getAdPatternType();

    String getTitle();

    String getDesc();

    int getECPM();

    String getECPMLevel();

    <T> T getProperty(Class<T> type);
}
