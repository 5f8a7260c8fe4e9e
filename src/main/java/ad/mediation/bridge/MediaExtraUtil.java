/*
 * Static state and conversions shared by the adapter. The user data array and init config live in
 * static fields behind synchronized accessors, and putUserData builds a new array instead of
 * editing one. The readers of the extras map turn missing or malformed values into "" or 0.
 * createAdSlotBuilder seeds an SDK slot builder that callers finish.
 */
package ad.mediation.bridge;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Helpers of the Pangle adapter: the SDK's user data (the TTAdConfig data, a JSON list of
 * name/value pairs), ad extras and slot building.
 */
public class MediaExtraUtil {
    private static MediationInitConfig initConfig;
    /**
     * Starts as an empty array, so getUserData and buildData return null only after setUserData is
     * given null.
     */
    private static JSONArray userData = new JSONArray();

    public static synchronized void setInitConfig(MediationInitConfig config) {
        initConfig = config;
    }

    public static synchronized JSONArray getUserData() {
        // The shared array itself is returned, so changing it changes what every later reader
        // sees.
        return userData;
    }

    public static synchronized void setUserData(JSONArray data) {
        userData = data;
    }

    /** A copy of data with the named value set (an entry of the same name is replaced). */
    public static JSONArray putUserData(JSONArray data, String name, String value) {
        // Entries are copied into a new array, and the new pair always goes last: with entries
        // named a and b, setting a gives b first, then the new a.
        JSONArray result = new JSONArray();
        try {
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = data.getJSONObject(i);
                // Every entry with the same name is dropped, so duplicates collapse into the one
                // new entry.
                if (!name.equals(entry.optString("name"))) {
                    result.put(entry);
                }
            }
            result.put(new JSONObject().put("name", name).put("value", value));
        } catch (JSONException e) {
            // JSON errors surface as IllegalArgumentException, and the input array is left as it
            // was.
            throw new IllegalArgumentException(e);
        }
        return result;
    }

    public static synchronized JSONArray buildData() {
        return userData;
    }

    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            // Non-numbers are parsed from their text: "12.5" gives 12.5, while null and "abc" give
            // 0.
            return value == null ? 0 : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long toLong(Object value) {
        // The cast drops the fraction, so "12.9" becomes 12.
        return (long) toDouble(value);
    }

    public static String getLogExtra(Map<String, Object> extra) {
        Object value = extra == null ? null : extra.get("log_extra");
        // A missing map or key gives "", not null.
        return value == null ? "" : value.toString();
    }

    public static long getCreativeId(Map<String, Object> extra) {
        return extra == null ? 0 : toLong(extra.get("creative_id"));
    }

    public static long getAdId(Map<String, Object> extra) {
        return extra == null ? 0 : toLong(extra.get("ad_id"));
    }

    /** A Pangle slot for the mediation slot: its unit id and ad count, and the user's id. */
    public static com.bytedance.sdk.openadsdk.AdSlot.Builder createAdSlotBuilder(AdSlot slot, String unitId, String abTestId, String reqId, Map<String, Object> extra, boolean express) {
        // Only unitId, the slot's ad count and its user id go into the builder. The count is
        // raised to at least 1, so a slot count of 0 asks for one ad.
        return new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(unitId)
                .setAdCount(Math.max(1, slot.getAdCount()))
                .setUserID(slot.getUserID());
    }
}
