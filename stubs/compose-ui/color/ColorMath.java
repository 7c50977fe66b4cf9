// Stand-in for Jetpack Compose UI's Color.compositeOver and Color.luminance under the names that
// perf.MediaUtils gives them. Compose is not on the build's class path. Colors are Compose's packed
// sRGB values: the ARGB int in the upper 32 bits.
package color;

public final class ColorMath {
    private ColorMath() {
    }

    /** foreground drawn over background (source-over). */
    public static long composite(long foreground, long background) {
        int fg = (int) (foreground >>> 32);
        int bg = (int) (background >>> 32);
        float fa = ((fg >>> 24) & 0xFF) / 255f;
        float ba = ((bg >>> 24) & 0xFF) / 255f;
        float a = fa + ba * (1f - fa);
        int r = channel(fg >> 16, bg >> 16, fa, ba, a);
        int g = channel(fg >> 8, bg >> 8, fa, ba, a);
        int b = channel(fg, bg, fa, ba, a);
        return ((long) ((Math.round(a * 255f) << 24) | (r << 16) | (g << 8) | b)) << 32;
    }

    private static int channel(int f, int b, float fa, float ba, float a) {
        if (a == 0f) {
            return 0;
        }
        float v = ((f & 0xFF) * fa + (b & 0xFF) * ba * (1f - fa)) / a;
        return Math.round(v) & 0xFF;
    }

    /** Relative luminance (0 to 1) of the sRGB color. */
    public static float luminance(long color) {
        int argb = (int) (color >>> 32);
        double r = linear(((argb >> 16) & 0xFF) / 255.0);
        double g = linear(((argb >> 8) & 0xFF) / 255.0);
        double b = linear((argb & 0xFF) / 255.0);
        return (float) (0.2126 * r + 0.7152 * g + 0.0722 * b);
    }

    private static double linear(double c) {
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
