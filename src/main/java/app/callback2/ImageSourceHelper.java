/*
 * Casts its argument to ImageDecoder.Source and keeps nothing, so another type throws
 * ClassCastException while null passes.
 */
package app.callback2;

import android.graphics.ImageDecoder;

public final class ImageSourceHelper {
    public static void requireSource(Object o) {
        ImageDecoder.Source source = (ImageDecoder.Source) o;
    }
}
