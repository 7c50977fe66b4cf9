/*
 * Returns the platform's predefined ACES color space from ColorSpace.get.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class AcesColorSpace {
    public static ColorSpace aces() {
        return ColorSpace.get(ColorSpace.Named.ACES);
    }
}
