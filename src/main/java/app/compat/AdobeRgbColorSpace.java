/*
 * Returns the platform's predefined Adobe RGB color space from ColorSpace.get.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class AdobeRgbColorSpace {
    public static ColorSpace adobeRgb() {
        return ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
    }
}
