/*
 * Returns the platform's predefined SMPTE-C color space from ColorSpace.get.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class SmpteColorSpace {
    public static ColorSpace smpteC() {
        return ColorSpace.get(ColorSpace.Named.SMPTE_C);
    }
}
