package app.util;

/**
 * Enum constants that the code keeps as ints: each value is its constant's ordinal plus one, and 0
 * stands for no constant (null).
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    /** The ordinal of the constant kept as value; 0 (no constant) throws as a null enum would. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
