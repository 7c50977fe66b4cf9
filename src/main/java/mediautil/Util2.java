package mediautil;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Small helpers of the player's media classes.
 */
public final class Util2 {

    private Util2() {
    }

    /**
     * The bundle key of field number i: the number in base 36 ("0".."9", "a", ...), so that keys
     * stay short.
     */
    public static String keyOf(int i) {
        return Integer.toString(i, Character.MAX_RADIX);
    }

    /** True when both are null or a.equals(b). */
    public static boolean areEqual(@Nullable Object a, @Nullable Object b) {
        return Objects.equals(a, b);
    }
}
