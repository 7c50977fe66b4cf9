package app.toggle;

public final class HashUtil {
    /**
     * Boolean.hashCode is 1231 for true. So seed 0, multiplier 31, true gives 38161; overflow
     * wraps.
     */
    public static int hashCombine(int seed, int multiplier, boolean value) {
        // Equivalent to seed = (seed + Boolean.hashCode(value)) * multiplier
        return (Boolean.hashCode(value) + seed) * multiplier;
    }


}
