/*
 * Returns the platform's predefined DCI-P3 color space from ColorSpace.get.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class DciP3ColorSpace {
    public static ColorSpace dciP3() {
        return ColorSpace.get(ColorSpace.Named.DCI_P3);
    }
}
