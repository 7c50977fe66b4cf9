/*
 * Holds integer arrays as public static fields, and nothing here reads them. Each array lists its
 * values in ascending order, so inserting a value shifts the position of every later entry.
 */
package app.styleables;

public final class AttrIds {
    /**
     * All six values also appear in fontAttrs, in the same relative order.
     */
    public static final int[] frameAttrs = new int[]{
            16843247, 16843248, 16843249, 2130969144, 2130970289,
            2130970290
    };
    public static final int[] iconAttrs = new int[]{
            16843250, 16843251, 16843252, 16843253, 16843254,
            16843255, 2130969136, 2130969137, 2130969138, 2130969142,
            2130969890, 2130969962
    };
    /**
     * Its only value is also the last entry of colorAttrs.
     */
    public static final int[] tintAttrs = new int[]{
            2130970517
    };
    public static final int[] colorAttrs = new int[]{
            16842930, 16843256, 2130969218, 2130969220, 2130970517
    };
    /**
     * Same as colorAttrs without its last value.
     */
    public static final int[] colorAttrsShort = new int[]{
            16842930, 16843256, 2130969218, 2130969220
    };
    public static final int[] viewAttrs = new int[]{
            16842754, 16842765, 16842766, 16842994, 16843233,
            16843238, 16843240, 16843241, 16843242, 16843243,
            16843244, 16843245, 16843246, 16843491, 16844124,
            16844129, 2130968646, 2130968648, 2130969128, 2130969132,
            2130969203, 2130969205, 2130969353, 2130969416, 2130969421,
            2130969457, 2130969489, 2130969503, 2130969908, 2130969944,
            2130970086, 2130970104, 2130970153, 2130970288, 2130970448,
            2130970590
    };
    public static final int[] gradientAttrs = new int[]{
            16843239, 2130969447, 2130969909
    };
    public static final int[] paddingAttrs = new int[]{
            16843039, 16843040, 2130969708, 2130969715
    };
    public static final int[] shapeAttrs = new int[]{
            16842994, 16843062, 2130968637, 2130969796, 2130970083,
            2130970116, 2130970511
    };
    public static final int[] fontAttrs = new int[]{
            16843247, 16843248, 16843249, 16843627, 16843628,
            2130969144, 2130970289, 2130970290, 2130970301, 2130970302
    };
    /**
     * Holds exactly the same ten values as fontAttrs, in the same order.
     */
    public static final int[] fontAttrsAlt = new int[]{
            16843247, 16843248, 16843249, 16843627, 16843628,
            2130969144, 2130970289, 2130970290, 2130970301, 2130970302
    };
}
