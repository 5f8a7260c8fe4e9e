// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): drama card settings (none used).
package com.bytedance.sdk.dp;

public class DPWidgetDramaCardParams {
    public static DPWidgetDramaCardParams obtain() {
        return new DPWidgetDramaCardParams();
    }
}
