/*
 * Holds two fixed pairs of integer resource ids, built once when the class loads.
 */
package app.config;

public final class ThemeAttrIds
{
    public static final int[] attrsPrimary;
    public static final int[] attrsSecondary;
    
    static {
        attrsPrimary = new int[] { 2130968687, 2130968688 };
        attrsSecondary = new int[] { 2130969163, 2130969649 };
    }
}
