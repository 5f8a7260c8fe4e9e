// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: plain ads, no network, no earnings.
package com.qq.e.comm;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

/**
 * One plain ad: its position id on a solid background with a close mark. Attaching it to a window
 * is its exposure; a tap on it is a click, a tap on the mark a close. It earns nothing (ecpm -1).
 */
public class PlainAd extends FrameLayout implements AdData, IBidding {
    public Runnable onExposure, onClick, onClose;
    public boolean destroyed;
    public final String posId;
    private final int pattern;

    public PlainAd(Context context, String posId, int pattern) {
        super(context);
        this.posId = posId;
        this.pattern = pattern;
        setBackgroundColor(Color.rgb(144, 202, 249));
        setMinimumHeight(120);
        TextView label = new TextView(context);
        label.setText("AD " + posId);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setPadding(16, 8, 16, 8);
        close.setOnClickListener(v -> run(onClose));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(v -> run(onClick));
    }

    private static void run(Runnable event) {
        if (event != null) event.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        run(onExposure);
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    @Override public int getAdPatternType() { return pattern; }
    @Override public String getTitle() { return "AD " + posId; }
    @Override public String getDesc() { return posId; }
    @Override public int getECPM() { return -1; }
    @Override public String getECPMLevel() { return ""; }
    @Override public <T> T getProperty(Class<T> type) { return null; }
    @Override public void setBidECPM(int price) {}
    @Override public void sendWinNotification(int price) {}
    @Override public void sendLossNotification(int price, int reason, String winnerAdnId) {}
}
