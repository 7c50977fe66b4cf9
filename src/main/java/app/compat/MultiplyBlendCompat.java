/*
 * Sets the MULTIPLY blend mode on a caller's Paint, changing it in place.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Paint;

public final class MultiplyBlendCompat {
    // Blend mode constant (API 29+)
    public static void applyMultiply(Paint paint) {
        paint.setBlendMode(BlendMode.MULTIPLY);
    }
}
