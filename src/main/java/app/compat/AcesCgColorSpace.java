/*
 * Returns the platform's predefined ACEScg color space from ColorSpace.get.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class AcesCgColorSpace {
    public static ColorSpace acesCg() {
        return ColorSpace.get(ColorSpace.Named.ACESCG);
    }
}
