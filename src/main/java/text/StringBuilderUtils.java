package text;

/**
 * Starts or finishes a StringBuilder from its parts, in the order given.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** A builder holding first then second. */
    public static StringBuilder newBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /** Appends first and second to builder and returns its text. */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
