/*
 * Clears any blend mode from a Paint by passing null, and writes stable insets into a caller's
 * WindowInsets.Builder.
 */
package app.compat;

import android.graphics.Insets;
import android.graphics.Paint;
import android.view.WindowInsets;

public final class StableInsetsCompat {
    public static void clearBlendMode(Paint paint) {
        paint.setBlendMode(null);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
