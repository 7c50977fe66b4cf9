/*
 * Sets the HARD_LIGHT blend mode on a Paint, and writes tappable element insets into a caller's
 * WindowInsets.Builder; each method forwards to exactly one platform call.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Insets;
import android.graphics.Paint;
import android.view.WindowInsets;

public final class HardLightBlendCompat {
    // Artistic blend mode (API 29+)
    public static void applyHardLight(Paint paint) {
        paint.setBlendMode(BlendMode.HARD_LIGHT);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

}
