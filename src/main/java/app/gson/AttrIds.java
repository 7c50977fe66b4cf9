/*
 * Holds styleable attribute arrays; positions in each array are the indexes used to read values
 * from a TypedArray.
 */
package app.gson;

import one.browser.video.downloader.web.navigation.R;

public final class AttrIds {

    /** AspectRatioRoundedImageView's attributes: 0 height ratio, 1 width ratio. */
    public static final int[] ASPECT_RATIO_IMAGE_VIEW = R.styleable.AspectRatioRoundedImageView;

    public static final int[] attrsFirst = {
            2130968687, 2130968688
    };

    /**
     * Index 0 reads ndvDotNum and index 1 reads ndvDotSpacing.
     */
    public static final int[] attrsSecond = {
            R.attr.ndvDotNum, R.attr.ndvDotSpacing
    };
}
