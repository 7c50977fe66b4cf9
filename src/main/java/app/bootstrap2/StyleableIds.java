/*
 * Constant arrays of attribute resource ids; the numbers are fixed and must stay in step with the
 * generated resources. ATTRS_EMPTY is a zero-length array for a lookup with no attributes.
 */
package app.bootstrap2;

/**
 * Attribute id arrays.
 */
public final class StyleableIds {

    public static final int[] ATTRS_PRIMARY = new int[] {
            2130968920,
            2130970716
    };

    public static final int[] ATTRS_EMPTY = new int[] {};

    public static final int[] ATTRS_SECONDARY = new int[] {
            2130970225,
            2130970226,
            2130970227,
            2130970228,
            2130970229
    };

    public static final int[] ATTRS_TERTIARY = new int[] {
            2130969223,
            2130969274
    };

}
