// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: plain ads, no network, no earnings.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.PlainAd;
import com.qq.e.comm.pi.AdData;

import java.util.List;

/** One self-rendered ad: the app lays it out; bindAdToView shows it in the container. */
public class NativeUnifiedADData extends PlainAd implements AdData {
    private NativeADEventListener listener;

    NativeUnifiedADData(Context context, String posId) {
        super(context, posId, 1);
        onExposure = () -> { if (listener != null) listener.onADExposed(); };
        onClick = () -> { if (listener != null) listener.onADClicked(); };
    }

    public void setNativeAdEventListener(NativeADEventListener listener) { this.listener = listener; }

    /** Puts the ad into the container; a tap on any of the click views is a click. */
    public void bindAdToView(Context context, FrameLayout container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (getParent() == null) container.addView(this, logoParams != null ? logoParams : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        if (clickViews != null) for (View view : clickViews) view.setOnClickListener(v -> performClick());
    }
}
