// Stand-in for Jetpack Compose UI's Color.copy(alpha) under the name that perf.MediaUtils gives it.
// Compose is not on the build's class path. Colors are Compose's packed sRGB values: the ARGB int
// in the upper 32 bits.
package color;

public final class ColorValues {
    private ColorValues() {
    }

    /** The same color with its alpha set to alpha (0 to 1). */
    public static long withAlpha(long color, float alpha) {
        int argb = (int) (color >>> 32);
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return ((long) ((a << 24) | (argb & 0xFFFFFF))) << 32;
    }
}
