package app.common;

/**
 * Argument checks that throw IllegalArgumentException when the condition does not hold.
 */
public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** As checkArgument, with the message that the exception carries. */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void check(boolean expression) {
        checkArgument(expression);
    }
}
