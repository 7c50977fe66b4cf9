package app.res.attrs;

/**
 * Typed array attribute IDs for Android styleable resources.
 */
public final class AttrIds {
    /**
     * TypedArray results follow the order of these arrays, so index i of a typed array read with
     * one of them matches entry i here; entries are kept in ascending order.
     */
    public static final int[] textAppearanceAttrs = {
        16843173,
        16843551,
        16844359,
        2130968651,
        2130969493
    };

    public static final int[] dimensionAttrs = {
        2130969340,
        2130969341,
        2130969342,
        2130969343,
        2130969344,
        2130969345,
        2130969346
    };

    public static final int[] colorAttrs = {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969338,
        2130969347,
        2130969348,
        2130969349,
        2130970504
    };

    public static final int[] viewAttrs = {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
    };

    /**
     * Its first value is also the first entry of textAppearanceAttrs.
     */
    public static final int[] iconAttrs = {
        16843173,
        16844052
    };
}
