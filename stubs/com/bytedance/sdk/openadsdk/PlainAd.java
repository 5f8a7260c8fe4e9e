// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One loaded ad: a plain coloured view with a close mark, or a plain full-screen page. It reports
 * show, click, close and dislike to the listeners set on it, and earns nothing (its ecpm is 0).
 */
class PlainAd implements TTDrawFeedAd, TTNativeExpressAd, TTRewardVideoAd, TTFullScreenVideoAd, CSJSplashAd {
    static final int REWARD_AMOUNT_VALUE = 1;
    static final String REWARD_NAME_VALUE = "reward";
    /** How long a splash ad shows before it ends by itself. */
    static final int SPLASH_SECONDS = 5;

    private final Context context;
    final String slotId;
    private final MediationBaseManager manager = new MediationBaseManager("0");
    private View view;
    private boolean rendered;
    private boolean shown;
    private ExpressAdInteractionListener expressListener;
    private RewardAdInteractionListener rewardListener;
    private SplashAdListener splashListener;
    private SplashCardListener splashCardListener;
    private AdInteractionListener nativeListener;
    private VideoAdListener feedVideoListener;
    private TTAppDownloadListener downloadListener;
    private TTAdDislike dislike;

    PlainAd(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    /** The ad's face: its slot id on a solid background, with a close mark at the top right. */
    View createView(Context context, String closeText, View.OnClickListener onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.rgb(255, 224, 130));
        frame.setMinimumHeight(120);
        TextView label = new TextView(context);
        label.setText("AD " + slotId);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        frame.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText(closeText);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setPadding(16, 8, 16, 8);
        close.setOnClickListener(onClose);
        frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    private View inlineView() {
        if (view == null) {
            view = createView(context, "×", v -> {
                if (dislike != null) dislike.showDislikeDialog();
            });
            view.setOnClickListener(this::click);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.post(() -> {
                        if (!rendered) render();
                        if (expressListener != null) expressListener.onAdShow(v, getInteractionType());
                        if (nativeListener != null) nativeListener.onAdShow(PlainAd.this);
                        if (feedVideoListener != null) feedVideoListener.onVideoAdStartPlay(PlainAd.this);
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    /** A click on the ad; an app ad (a download listener is set) then downloads its plain app at once. */
    private void click(View v) {
        if (expressListener != null) expressListener.onAdClicked(v, getInteractionType());
        if (nativeListener != null) nativeListener.onAdClicked(v, this);
        if (downloadListener == null) return;
        downloadListener.onDownloadActive(100, 0, slotId + ".apk", "AD " + slotId);
        downloadListener.onDownloadFinished(100, slotId + ".apk", "AD " + slotId);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        nativeListener = listener;
        for (View v : clickViews) if (v != view) v.setOnClickListener(this::click);
        for (View v : creativeViews) v.setOnClickListener(c -> listener.onAdCreativeClick(c, this));
    }

    @Override
    public void setVideoAdListener(VideoAdListener listener) {
        feedVideoListener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    @Override
    public void render() {
        rendered = true;
        View v = inlineView();
        // Width and height reach onRenderSuccess as the layout constants MATCH_PARENT and
        // WRAP_CONTENT, not as the measured size of the rendered view that the SDK reports.
        if (expressListener != null) expressListener.onRenderSuccess(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getAdView() {
        return inlineView();
    }

    @Override
    public View getExpressAdView() {
        return inlineView();
    }

    @Override
    public void destroy() {
        manager.destroy();
    }

    @Override
    public int getImageMode() {
        return 3;
    }

    @Override
    public int getInteractionType() {
        return 2;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("price", 0d);
        return extra;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressListener = listener;
    }

    /**
     * The listener is dropped, so no video callback ever reaches it in this stub, while the SDK
     * reports the start, pause and end of an express video ad to it.
     */
    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = new TTAdDislike(activity, callback);
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        dislike = new TTAdDislike(activity, null);
        return dislike;
    }

    @Override
    public IMediationCustomizeVideo getCustomVideo() {
        return null;
    }

    @Override
    public MediationBaseManager getMediationManager() {
        return manager;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        AdShowActivity.start(activity, this);
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        AdShowActivity.start(activity, this);
    }

    /** The full-screen page is up: the plain video has played, so completion and reward follow. */
    void onPageShown() {
        if (shown) return;
        shown = true;
        if (rewardListener == null) return;
        rewardListener.onAdShow();
        rewardListener.onVideoComplete();
        rewardListener.onRewardVerify(true, REWARD_AMOUNT_VALUE, REWARD_NAME_VALUE, 0, "");
        Bundle extra = new Bundle();
        extra.putInt(REWARD_AMOUNT, REWARD_AMOUNT_VALUE);
        extra.putString(REWARD_NAME, REWARD_NAME_VALUE);
        rewardListener.onRewardArrived(true, 0, extra);
    }

    void onPageClicked() {
        if (rewardListener != null) rewardListener.onAdVideoBarClick();
    }

    void onPageClosed() {
        if (rewardListener != null) rewardListener.onAdClose();
    }

    @Override
    public void showSplashView(ViewGroup container) {
        View splash = createView(container.getContext(), "跳过", v -> {
            container.removeView((View) v.getParent());
            if (splashListener != null) splashListener.onSplashAdClose(this, 1);
        });
        splash.setOnClickListener(v -> {
            if (splashListener != null) splashListener.onSplashAdClick(this);
        });
        container.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splash.post(() -> {
            if (splashListener != null) splashListener.onSplashAdShow(this);
        });
        // Its countdown ends it, unless it was skipped first.
        splash.postDelayed(() -> {
            if (splash.getParent() != container) return;
            container.removeView(splash);
            if (splashListener != null) splashListener.onSplashAdClose(this, 2);
        }, SPLASH_SECONDS * 1000L);
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        splashListener = listener;
    }

    @Override
    public void setSplashCardListener(SplashCardListener listener) {
        splashCardListener = listener;
    }

    @Override
    public View getSplashCardView() {
        return null;
    }
}
