/*
 * Turns a view's incoming measure specs into EXACTLY specs that keep the given width-to-height
 * ratio and fit inside the available size.
 */
package app.ui.listener2;

import android.view.View;

public final class AspectRatioMeasure {
    public static int[] computeMeasureSpecs(int widthSpec, int heightSpec, int ratioWidth, int ratioHeight) {
        int newWidth;
        int newHeight;

        // A non-positive part of the ratio leaves both specs as they were given.
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            return new int[]{widthSpec, heightSpec};
        }

        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);

        if (width <= 0 && height <= 0) {
            return new int[]{widthSpec, heightSpec};
        }

        // Fits to the width unless that overflows a known height. Example: 1000x400 at 16:9 gives
        // idealHeight 562, which is more than 400, so the width becomes 400*16/9 = 711 and the
        // height stays 400. Integer division truncates.
        int idealHeight = width * ratioHeight / ratioWidth;
        if (width <= 0 || (height > 0 && idealHeight > height)) {
            int idealWidth = height * ratioWidth / ratioHeight;
            newWidth = idealWidth;
            newHeight = height;
        } else {
            newHeight = idealHeight;
            newWidth = width;
        }

        int finalWidthSpec = View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY);
        int finalHeightSpec = View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY);
        return new int[]{finalWidthSpec, finalHeightSpec};
    }
}
