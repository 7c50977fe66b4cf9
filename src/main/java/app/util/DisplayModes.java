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
}
