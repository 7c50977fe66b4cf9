/*
 * Returns the platform's predefined extended sRGB color space from ColorSpace.get.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ExtendedSrgbColorSpace {
    public static ColorSpace extendedSrgb() {
        return ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
    }
}
