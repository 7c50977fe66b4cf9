/*
 * Writes system window insets into a caller's WindowInsets.Builder, changing it in place.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class SystemWindowInsetsCompat {
    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
