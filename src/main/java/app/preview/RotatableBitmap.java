/*
 * Holds a bitmap and a rotation in degrees that grows by 90 with each rotate call, and reports the
 * bitmap's size after that rotation.
 */
package app.preview;

import android.graphics.Bitmap;

public final class RotatableBitmap {
    public Object bitmap;
    public int rotation;

    // Variant 1 only resets the rotation; any other variant also clears the bitmap.
    public RotatableBitmap(int variant) {
        switch (variant) {
            case 1:
                rotation = 0;
                return;
            default:
                bitmap = null;
                rotation = 0;
                return;
        }
    }

    public RotatableBitmap() {
    }

    public synchronized void rotate() {
        rotation += 90;
    }

    /**
     * Odd quarter turns swap the sides: at rotation 270, 270/90 is 3 and 3%2 is 1, so the height
     * is returned as the width.
     */
    public int getRotatedWidth() {
        return rotation / 90 % 2 == 0 ? ((Bitmap) bitmap).getWidth() : ((Bitmap) bitmap).getHeight();
    }

    public int getRotatedHeight() {
        return rotation / 90 % 2 == 0 ? ((Bitmap) bitmap).getHeight() : ((Bitmap) bitmap).getWidth();
    }
}
