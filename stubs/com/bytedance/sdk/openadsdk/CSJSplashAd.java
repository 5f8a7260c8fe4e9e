// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public interface CSJSplashAd {
    /** closeType 1 is a skip, 2 the countdown's end. */
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    interface SplashCardListener {
        void onSplashCardReadyToShow(CSJSplashAd ad);

        void onSplashCardClick();

        void onSplashCardClose();
    }

    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);
    void setSplashCardListener(SplashCardListener listener);

    /** The follow-up card after the splash; this stand-in shows none. */
    View getSplashCardView();
}
