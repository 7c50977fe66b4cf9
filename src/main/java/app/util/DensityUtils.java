/*
 * Converts between dp and pixels, rounding to the nearest pixel but turning any non-zero dp that
 * rounds to 0 into 1 px.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtils {

    public static int dpToPx(float dpValue) {
        // Uses the system display metrics, not a given context's. Example at density 2: 0.2 dp
        // gives 0.4, which rounds to 0, so the method returns 1; -0.2 dp also returns 1.
        float density = Resources.getSystem().getDisplayMetrics().density;
        int result = Math.round(dpValue * density);
        if (result == 0 && dpValue != 0) {
            return  1;
        } else {
            return result;
        }
    }

    @Deprecated
    public static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        int result = Math.round(dpValue * density);
        if (result == 0 && dpValue != 0) {
            return  1;
        } else {
            return result;
        }
    }

    public static float pxToDp(float pxValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return pxValue / density;
    }
}
