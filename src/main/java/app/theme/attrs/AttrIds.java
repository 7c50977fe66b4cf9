package app.theme.attrs;

/**
 * Entries are kept in ascending numeric order.
 */
public final class AttrIds {
    public static final int[] colorAttrs = {
            2130969610, 2130970439};
    public static final int[] layoutAttrs = {
            16842931, 2130969629, 2130969630,
            2130969631, 2130969680, 2130969693, 2130969694};
}
