/*
 * Holds two public static int arrays of resource identifiers, attrIds with twelve entries and
 * colorIds with ten, in a fixed order for other code to index.
 */
package app.ids;

/**
 * Holds generated resource ID arrays from styleable attributes.
 */
public final class ResourceIds {

    public static final int[] attrIds = {
        2130968643, 2130968644, 2130969148, 2130969149, 2130969150, 2130969301,
        2130969302, 2130969488, 2130969710, 2130970109, 2130970110, 2130970111
    };

    public static final int[] colorIds = {
        2130969507, 2130969562, 2130969563, 2130969564, 2130969575,
        2130969576, 2130969577, 2130969578, 2130969580, 2130969586
    };
}
