package app.text;

/**
 * Small string building steps that several callers share.
 */
public final class StringHelper {
    private StringHelper() {
    }

    /** A builder that already holds first and then second. */
    public static StringBuilder builderOf(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder;
    }

    /** The value followed by the suffix, e.g. 42 and "%" give "42%". */
    public static String concatIntString(int value, String suffix) {
        return value + suffix;
    }

    /** The three parts joined in order. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The prefix followed by the value, e.g. 3 and "count = " give "count = 3". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** A builder holding the prefix, the value and the suffix, e.g. 5, "a: " and ", b: " give "a: 5, b: ". */
    public static StringBuilder builderOf(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /** The two parts joined in order. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
