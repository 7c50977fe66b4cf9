package app.text;

/**
 * Writes a range of two numbers as text.
 */
public final class RangeFormatter {
    private RangeFormatter() {
    }

    /** The range from start to end, for example "3-7". */
    public static String format(int start, int end) {
        return start + "-" + end;
    }
}
