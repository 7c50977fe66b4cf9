/*
 * Returns the platform's predefined CIE XYZ color space from ColorSpace.get.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class CieXyzColorSpace {
    public static ColorSpace cieXyz() {
        return ColorSpace.get(ColorSpace.Named.CIE_XYZ);
    }
}
