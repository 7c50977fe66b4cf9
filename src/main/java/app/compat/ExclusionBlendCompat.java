/*
 * Sets the EXCLUSION blend mode on a Paint, and writes system gesture insets into a
 * WindowInsets.Builder; both change the caller's object and keep no state.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Insets;
import android.graphics.Paint;
import android.view.WindowInsets;

public final class ExclusionBlendCompat {
    // Artistic blend mode (API 29+)
    public static void applyExclusion(Paint paint) {
        paint.setBlendMode(BlendMode.EXCLUSION);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

}
