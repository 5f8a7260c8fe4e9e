/*
 * Formats ad callbacks into single debug lines: the four-argument form adds the slot and pre-eCPM,
 * and the two-argument form adds an error.
 */
package ad.mediation.adapter;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

/**
 * Logs the GM ad callbacks of the test slots under the mediation SDK's log tag.
 */
public class AdLogger {
    public static final String TAG = "TTMediationSDK";

    public static void log(String event, String slotId, GMAdEcpmInfo ecpm, Object extra) {
        // With no ecpm and no extra, log("onAdShow", "1001", null, null) writes "onAdShow
        // slot=1001 ecpm=null".
        Log.d(TAG, event + " slot=" + slotId + " ecpm=" + (ecpm == null ? null : ecpm.getPreEcpm()) + (extra == null ? "" : " " + extra));
    }

    public static void log(String event, AdError error) {
        Log.d(TAG, event + " " + error);
    }
}
