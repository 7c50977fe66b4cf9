package app.util;

/**
 * Display modes are kept as ints, each its constant's ordinal plus one (0 stands for none); the
 * settings store the ordinal.
 */
public final class DisplayModes {
    private DisplayModes() {
    }

    /** The display mode whose ordinal is stored: ordinal 0 gives mode 1. */
    public static int fromOrdinal(int ordinal) {
        return ordinal + 1;
    }

    /**
     * The display mode of a stored value (the ordinal); a value that is no mode's gives 0 (none).
     */
    public static int fromValue(int value) {
        return value >= 0 && value < 4 ? value + 1 : 0;
    }
}
