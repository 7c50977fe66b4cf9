/*
 * Converts a packed ARGB color int into a CSS-style rgba() string.
 */
package app.ui.helpers;

import android.graphics.Color;

import java.util.Locale;

@Deprecated
public final class MatrixSource {

    public static String toRgba(int colorValue) {
        int r = Color.red(colorValue);
        int g = Color.green(colorValue);
        int b = Color.blue(colorValue);
        double a = Color.alpha(colorValue) / 255.0;
        // Example: 0x80FF0000 gives rgba(255,0,0,0.502), since 128/255 is rounded to three places;
        // Locale.US keeps the dot as the decimal mark.
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, a);
    }
}
