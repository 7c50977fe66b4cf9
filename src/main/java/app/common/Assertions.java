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

    public static void check(boolean expression) {
        checkArgument(expression);
    }
}
