/*
 * Converts dp and sp to pixels with the context's display metrics.
 */
package base.danmu.model.util;

import android.content.Context;
import android.util.TypedValue;

/** dp and sp to pixels on the context's screen. */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5 and gives 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static float spToPx(Context context, float sp) {
        // Left unrounded; sp also follows the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
