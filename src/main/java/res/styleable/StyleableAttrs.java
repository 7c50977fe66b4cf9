/*
 * Holds one fixed int array of attribute ids, mixing literal values with the app's R.attr ids for
 * font variation settings and font weight.
 */
package res.styleable;

import one.browser.video.downloader.web.navigation.R;

/**
 * declare-styleable 属性 id
 */
public final class StyleableAttrs {

    public static final int[] attrs = new int[]{
            16843071,
            16843072,
            R.attr.fontVariationSettings,
            R.attr.fontWeight,
            2130969894
    };
}
