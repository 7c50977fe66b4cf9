/*
 * Returns the platform's predefined ProPhoto RGB color space from ColorSpace.get.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ProPhotoColorSpace {
    public static ColorSpace proPhotoRgb() {
        return ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
    }
}
