/*
 * Static helpers for the adapter that convert dp to pixels, map a bidding loss reason to an
 * integer code, and read the auto-height banner flag from an ad slot's params.
 */
package ads.gdt.bridge;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;

import java.util.Map;

public class AdUtils {
    public final static double defaultValue = 0.0d;

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest; for example 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int toLossCode(MediationConstant.BiddingLossReason lossReason) {
        if (lossReason == null) {
            return 10001;
        }
        int ordinal;
        // A failing ordinal lookup is caught and handled like null, returning 10001 instead of
        // throwing.
        try {
            ordinal = lossReason.ordinal();
        } catch (Throwable e) {
            e.printStackTrace();
            return 10001;
        }
        //按枚举序号映射为竞价失败原因码
        switch (ordinal) {
            // The switch keys on declaration order, so reordering the enum constants changes the
            // codes returned.
            case 0:
                return 1;
            case 1:
                return 101;
            case 2:
                return 2;
            default:
                return 10001;
        }
    }

    public static void applyInitConfig(MediationInitConfig config) {
    }

    public static boolean isAutoHeightBanner(MediationAdSlotValueSet slot) {
        Map<String, Object> params = slot.getParams();
        // Only a Boolean TRUE value enables auto height. The string "true" or a missing key gives
        // false. slot must not be null.
        return params != null && Boolean.TRUE.equals(params.get("banner_native_exp_auto_height"));
    }
}
