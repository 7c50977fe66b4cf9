package text;

/**
 * Builds log and label text from its parts.
 */
public final class Strings {
    private Strings() {
    }

    /** prefix, value, suffix, e.g. ("id:", 5, ", size:") gives "id:5, size:". */
    public static String format(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
