/*
 * Creates an empty WindowInsets.Builder for callers to fill, and sets the COLOR_BURN blend mode on
 * a given Paint.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Paint;
import android.view.WindowInsets;

public final class ColorBurnBlendCompat {
    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    // Blend mode (API 29+)
    public static void applyColorBurn(Paint paint) {
        paint.setBlendMode(BlendMode.COLOR_BURN);
    }

}
