package utils;

import android.graphics.Color;

/**
 * Colours of the file explorer's system bars, taken from its primary colour.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The primary colour darkened to four fifths of its brightness, for the status and navigation bars. */
    public static int getBarColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
