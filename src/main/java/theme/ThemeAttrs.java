/*
 * Holds a single shared static array of thirteen int constants.
 */
package theme;

public final class ThemeAttrs {
    public static final int[] themeAttributes = {16843037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970049};
}
