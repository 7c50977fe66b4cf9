/*
 * Converts between density-independent and physical pixels by scaling with the display density.
 * The density comes from the system resources, or from a given context's resources in the
 * deprecated variant.
 */
package app.file2;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DensityUtils {

    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int pixel = Math.round(dp * displayMetrics.density);
        // A nonzero dp that rounds to zero is raised to 1. For example, 0.2 dp at density 2.0
        // gives 0.4, which rounds to 0, so the method returns 1.
        return (pixel == 0 && dp != 0)?1:pixel;
    }

    @Deprecated
    public static int dpToPxWithContext(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int pixel = Math.round(dp * displayMetrics.density);
        return (pixel == 0 && dp != 0)?1:pixel;
    }

    public static float pxToDp(float px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return px / displayMetrics.density;
    }
}
