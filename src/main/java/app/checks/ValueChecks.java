package app.checks;

/** Argument checks of the merged helpers. */
public final class ValueChecks {
    private ValueChecks() {
    }

    /** A count or size that must not be negative. */
    public static void check(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("negative value: " + value);
        }
    }
}
