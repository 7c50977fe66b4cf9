/*
 * Exposes ten fixed integer values, in ascending order, in one public static array.
 */
package ui.progress;

public final class RingAttrs {

    public static final int[] attrs = new int[]{
            2130969791,
            2130969792,
            2130969793,
            2130969794,
            2130969795,
            2130970223,
            2130970225,
            2130970226,
            2130970227,
            2130970228
    };
}
