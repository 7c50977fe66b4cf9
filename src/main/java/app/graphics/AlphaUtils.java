package app.graphics;

/**
 * Alpha values for Paint.
 */
public final class AlphaUtils {

    private AlphaUtils() {
    }

    /** An alpha held within 0..255. */
    public static int normalizeAlpha(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }
}
