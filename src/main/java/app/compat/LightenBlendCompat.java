/*
 * Sets the LIGHTEN blend mode on a caller's Paint, changing it in place.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Paint;

public final class LightenBlendCompat {
    // Blend mode constant (API 29+)
    public static void applyLighten(Paint paint) {
        paint.setBlendMode(BlendMode.LIGHTEN);
    }
}
