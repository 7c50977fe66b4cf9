package strings;

/**
 * Joins a message from its parts: a number goes between its prefix and an optional suffix.
 */
public final class StringConcat {
    private StringConcat() {
    }

    /** prefix followed by value, e.g. ("download_task_state_", 7) gives download_task_state_7. */
    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    public static String concat(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
