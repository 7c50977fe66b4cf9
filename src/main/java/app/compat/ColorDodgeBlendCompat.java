/*
 * Starts a WindowInsets.Builder seeded from existing insets, so callers change only the values
 * they set, and sets COLOR_DODGE on a Paint.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Paint;
import android.view.WindowInsets;

public final class ColorDodgeBlendCompat {
    public static WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    // Blend mode (API 29+)
    public static void applyColorDodge(Paint paint) {
        paint.setBlendMode(BlendMode.COLOR_DODGE);
    }

}
