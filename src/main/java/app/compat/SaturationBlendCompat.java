/*
 * Sets the SATURATION blend mode on the given Paint, changing it in place.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Paint;

public final class SaturationBlendCompat {
    // Artistic blend mode (API 29+)
    public static void applySaturation(Paint paint) {
        paint.setBlendMode(BlendMode.SATURATION);
    }
}
