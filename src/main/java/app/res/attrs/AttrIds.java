/*
 * Holds five int arrays of attribute resource IDs, some written as literal numbers and some taken
 * from R.attr constants; the class only declares them.
 */
package app.res.attrs;

import one.browser.video.downloader.web.navigation.R;

/**
 * Typed array attribute IDs for Android styleable resources.
 */
public final class AttrIds {
    /**
     * When such an array is passed to obtainStyledAttributes, each entry's position is the index
     * for reading its value back from the TypedArray, so reordering entries changes those indexes.
     */
    public static final int[] textAppearanceAttrs = {
        16843173,
        16843551,
        16844359,
        2130968651,
        2130969493
    };

    public static final int[] dimensionAttrs = {
        R.attr.fontProviderAuthority,
        R.attr.fontProviderCerts,
        R.attr.fontProviderFetchStrategy,
        R.attr.fontProviderFetchTimeout,
        R.attr.fontProviderPackage,
        R.attr.fontProviderQuery,
        R.attr.fontProviderSystemFontFamily
    };

    public static final int[] colorAttrs = {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        R.attr.font,
        R.attr.fontStyle,
        R.attr.fontVariationSettings,
        R.attr.fontWeight,
        R.attr.ttcIndex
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
     * The first value here is the same ID as the first entry of textAppearanceAttrs.
     */
    public static final int[] iconAttrs = {
        16843173,
        16844052
    };
}
