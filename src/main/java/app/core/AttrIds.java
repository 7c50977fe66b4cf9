/*
 * Shared attribute id arrays kept as constants: two taken from the generated styleables for
 * ImageCheckBox and ScanAnimationView, three fixed integer lists, and a zero-length array for
 * callers that need none.
 */
package app.core;

import one.browser.video.downloader.web.navigation.R;

public final class AttrIds {
    public static final int[] ATTRS_EMPTY = new int[0];
    public static final int[] ATTRS_FIVE = new int[]{2130970061, 2130970062, 2130970063, 2130970064, 2130970065};
    public static final int[] ATTRS_ONE = new int[]{2130968864, 2130970507};
    public static final int[] IMAGE_CHECK_BOX_ATTRS = R.styleable.ImageCheckBox;
    public static final int[] SCAN_ANIMATION_VIEW_ATTRS = R.styleable.ScanAnimationView;
    public static final int[] ATTRS_TWO = new int[]{2130969143, 2130969192};
}
