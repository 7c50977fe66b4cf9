/*
 * Treats a screen as large when its smallest side is at least 360 dp. That width is computed once,
 * from the first activity passed, and cached in a static.
 */
package app.media2;

import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.activity.DialogFragmentActivity;

public final class ScreenSizeHelper {
    public static float smallestWidthDp = -1.0f;

    public static boolean isLargeScreen(@NonNull DialogFragmentActivity activity) {
        final int DP_360 = 360;

        if (smallestWidthDp <= 0f) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // For example, 1080x2340 px at density 3.0 gives 1080 / 3.0 = 360 dp, which counts as
            // large.
            smallestWidthDp = (float) Math.min(metrics.widthPixels, metrics.heightPixels)
                    / activity.getResources().getDisplayMetrics().density;
        }

        return smallestWidthDp >= DP_360;
    }
}
