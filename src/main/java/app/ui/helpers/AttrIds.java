/*
 * Holds a fixed array of three attribute resource ids.
 */
package app.ui.helpers;

/**
 * Attribute resource ids.
 */
public final class AttrIds {
    public static final int[] attrIds = new int[] {
            2130968681,
            2130968682,
            2130970187
    };
}
