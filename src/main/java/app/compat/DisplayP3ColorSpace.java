/*
 * Returns the platform's predefined Display P3 color space from ColorSpace.get.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class DisplayP3ColorSpace {
    public static ColorSpace displayP3() {
        return ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
    }
}
