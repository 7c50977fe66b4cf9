package app.util;

import android.os.Build;

/**
 * Platform and integer helpers of the video player code.
 */
public final class Strings {
    private Strings() {
    }

    /** The device's API level. */
    public static final int sdkInt = Build.VERSION.SDK_INT;

    /** numerator / denominator rounded up, for positive values: 7 and 2 give 4. */
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
