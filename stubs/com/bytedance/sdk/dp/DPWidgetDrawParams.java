// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): draw-video feed settings.
package com.bytedance.sdk.dp;

public class DPWidgetDrawParams {
    IDPDrawListener listener = new IDPDrawListener() { };

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }
}
