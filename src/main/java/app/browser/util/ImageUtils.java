/*
 * Reads an image file's pixel dimensions without decoding its pixels. BitmapFactory is asked to
 * fill only the bounds fields of its Options.
 */
package app.browser.util;

import android.graphics.BitmapFactory;

import app.lifecycle2.Logger2;

public final class ImageUtils {
    public static final int defaultSize = 0;

    static {
        Logger2.buildTag("");
    }

    public static final class ImageSize {
        public int width; // width.
        public int height; // height.
    }

    public static ImageSize getImageSize(String imagePath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options); // 此时返回的bitmap为null
        // If the file is missing or cannot be decoded, BitmapFactory leaves outWidth and outHeight
        // at -1, and the returned size carries those values.
        int width = options.outWidth;
        int height = options.outHeight;
        ImageSize size = new ImageSize();
        size.width = width;
        size.height = height;
        return size;
    }

}
