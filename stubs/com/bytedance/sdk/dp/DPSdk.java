// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): start-up and the widget factory.
// Its catalogue is this stand-in's own data file, dp_dramas.json beside this class; nothing is fetched.
package com.bytedance.sdk.dp;

import android.content.Context;

public final class DPSdk {
    private static Context context;
    private static DPCatalogue catalogue;

    private DPSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    /** settingsFile names the vendor's settings asset; this stand-in has none to read. */
    public static void init(Context appContext, String settingsFile, DPSdkConfig config) {
        // The config argument is never read or kept, so none of its settings take effect here,
        // unlike the SDK, which starts up with them.
        context = appContext.getApplicationContext();
        catalogue = null;
    }

    public static void start(StartListener listener) {
        if (context == null) {
            listener.onStartComplete(false, "init was not called");
            return;
        }
        try {
            catalogue = new DPCatalogue(context, DPSdk.class.getResourceAsStream("dp_dramas.json"));
        } catch (Exception e) {
            listener.onStartComplete(false, e.toString());
            return;
        }
        listener.onStartComplete(true, "success");
    }

    public static boolean isStartSuccess() {
        return catalogue != null;
    }

    public static IDPWidgetFactory factory() {
        return catalogue;
    }
}
