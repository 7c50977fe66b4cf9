/*
 * Returns the platform's predefined sRGB color space from ColorSpace.get.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class SrgbColorSpace {
    public static ColorSpace srgb() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }
}
