// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAd;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAdListener;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;

/**
 * One loaded template ad (native or draw): its slot id on a solid background with a "不感兴趣"
 * mark. Rendering reports success at match_parent/wrap_content; once the view shows, the ad
 * reports its show and its video starts; a tap is a click; the mark is a dislike choice.
 */
public class PlainGMAd implements GMNativeAd, GMDrawAd {
    public static final String DISLIKE = "不感兴趣";
    private final Context context;
    private final String slotId;
    private View view;
    private Object listener;
    private GMVideoListener videoListener;
    private GMDislikeCallback dislikeCallback;
    private boolean destroyed;

    public PlainGMAd(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    @Override
    public GMAdEcpmInfo getShowEcpm() {
        return destroyed ? null : new GMAdEcpmInfo("0");
    }

    @Override
    public View getExpressView() {
        if (view != null) return view;
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.rgb(255, 224, 130));
        frame.setMinimumHeight(120);
        TextView label = new TextView(context);
        label.setText("AD " + slotId);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        frame.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView mark = new TextView(context);
        mark.setText(DISLIKE);
        mark.setTextColor(Color.WHITE);
        mark.setBackgroundColor(Color.DKGRAY);
        // A tap answers at once with choice 0, "不感兴趣", and the activity passed to
        // setDislikeCallback goes unused; the SDK instead opens its dislike dialog in that
        // activity and reports the reason the user picks.
        mark.setOnClickListener(v -> {
            if (dislikeCallback == null) return;
            dislikeCallback.onShow();
            dislikeCallback.onSelected(0, DISLIKE);
        });
        frame.addView(mark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        frame.setOnClickListener(v -> {
            if (listener instanceof GMNativeAdListener) ((GMNativeAdListener) listener).onAdClick();
            if (listener instanceof GMDrawAdListener) ((GMDrawAdListener) listener).onAdClick();
        });
        frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener instanceof GMNativeAdListener) ((GMNativeAdListener) listener).onAdShow();
                if (listener instanceof GMDrawAdListener) ((GMDrawAdListener) listener).onAdShow();
                // No video plays here, and onVideoStart is the only video event ever sent;
                // progress, pause, resume, completion and error never come, as they can from an
                // SDK video ad.
                if (videoListener != null) videoListener.onVideoStart();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view = frame;
        return view;
    }

    @Override
    public boolean isExpressAd() {
        return true;
    }

    @Override
    public void render() {
        getExpressView();
        // Success is reported before render returns, and failure never is; the SDK reports either
        // one only after it has rendered the template.
        if (listener instanceof GMNativeExpressAdListener) ((GMNativeExpressAdListener) listener).onRenderSuccess(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (listener instanceof GMDrawExpressAdListener) ((GMDrawExpressAdListener) listener).onRenderSuccess(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDrawAdListener(GMDrawAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVideoListener(GMVideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
