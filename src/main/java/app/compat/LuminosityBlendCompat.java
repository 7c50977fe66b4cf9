/*
 * Sets the LUMINOSITY blend mode on the given Paint, changing it in place.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Paint;

public final class LuminosityBlendCompat {
    // Artistic blend mode (API 29+)
    public static void applyLuminosity(Paint paint) {
        paint.setBlendMode(BlendMode.LUMINOSITY);
    }
}
