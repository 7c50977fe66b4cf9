/*
 * Holds an empty attribute array and a two-element theme attribute id array.
 */
package app.ui.attrs;

// Attribute resource ids.
public final class AttrIds {
    public static final int[] emptyAttrs = new int[0];
    public static final int[] themeAttrs = new int[]{
        2130969705,
        2130969706
    };
}
