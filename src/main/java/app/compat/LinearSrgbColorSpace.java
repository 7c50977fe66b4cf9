/*
 * Returns the platform's predefined linear sRGB color space from ColorSpace.get.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class LinearSrgbColorSpace {
    public static ColorSpace linearSrgb() {
        return ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
    }
}
