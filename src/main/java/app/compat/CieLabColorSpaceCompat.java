/*
 * Supplies the predefined CIE L*a*b* color space, and writes a raw mode value straight into a
 * Configuration's colorMode field.
 */
package app.compat;

import android.content.res.Configuration;
import android.graphics.ColorSpace;

public final class CieLabColorSpaceCompat {
    public static ColorSpace cieLab() {
        return ColorSpace.get(ColorSpace.Named.CIE_LAB);
    }

    public static void setColorMode(Configuration config, int mode) {
        config.colorMode = mode;
    }
}
