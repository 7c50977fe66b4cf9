/*
 * Sets the DIFFERENCE blend mode on the given Paint; nothing is returned or stored.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Paint;

public final class DifferenceBlendCompat {
    // Blend mode constant (API 29+)
    public static void applyDifference(Paint paint) {
        paint.setBlendMode(BlendMode.DIFFERENCE);
    }
}
