/*
 * Sets the SCREEN blend mode on a caller's Paint, changing it in place.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Paint;

public final class ScreenBlendCompat {
    // Blend mode constant (API 29+)
    public static void applyScreen(Paint paint) {
        paint.setBlendMode(BlendMode.SCREEN);
    }
}
