/*
 * Sets the COLOR blend mode on a caller's Paint, replacing whatever blend mode it had.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Paint;

public final class ColorBlendCompat {
    // Artistic blend mode (API 29+)
    public static void applyColor(Paint paint) {
        paint.setBlendMode(BlendMode.COLOR);
    }
}
