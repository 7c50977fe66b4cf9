/*
 * Sets the DARKEN blend mode on a caller's Paint, changing it in place.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Paint;

public final class DarkenBlendCompat {
    // Blend mode constant (API 29+)
    public static void applyDarken(Paint paint) {
        paint.setBlendMode(BlendMode.DARKEN);
    }
}
