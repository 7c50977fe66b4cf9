/*
 * Holds a one-element array containing a single attribute resource id.
 */
package ui.resources;

public final class AttrIds {
    public static final int[] attrs = {2130969280};
}
