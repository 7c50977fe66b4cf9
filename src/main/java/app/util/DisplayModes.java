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

    /** The ordinal of the mode, as the settings store it; 0 (no mode) throws. */
    public static int ordinal(int mode) {
        return EnumOrdinals.ordinal(mode);
    }

    /** The stored value (the ordinal) of the mode. */
    public static int toOrdinal(int mode) {
        return ordinal(mode);
    }

    public static int toStoredValue(int mode) {
        return ordinal(mode);
    }

    public static int toInt(int mode) {
        return ordinal(mode);
    }

    public static int toValue(int mode) {
        return ordinal(mode);
    }

    /** The display mode of a stored value, as fromValue reads it. */
    public static int fromCode(int value) {
        return fromValue(value);
    }
}
