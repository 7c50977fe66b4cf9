package app.common;

/**
 * Helpers for enum values kept as ints: a value is its constant's ordinal plus one, and 0 stands
 * for null.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The constants 1 to count, in order. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of a value; 0 (null) throws NullPointerException. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    public static int toIndex(int value) {
        return ordinal(value);
    }

    /** The stored form of a value is its ordinal. */
    public static int toDbValue(int value) {
        return ordinal(value);
    }

    public static int indexOf(int value) {
        return ordinal(value);
    }

    public static int typeOf(int value) {
        return ordinal(value);
    }

    /** A value in the ordinal form that bundles carry. */
    public static int convert(int value) {
        return ordinal(value);
    }

    public static int toValue(int value) {
        return ordinal(value);
    }

    public static int[] ordinals(int count) {
        return values(count);
    }

    public static boolean isEqual(int value, int other) {
        return value == other;
    }

    public static boolean isAtLeast(int value, int min) {
        return value >= min;
    }

    public static boolean contains(int[] values, int value) {
        if (values == null) {
            return false;
        }
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
