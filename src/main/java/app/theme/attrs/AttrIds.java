/*
 * Two fixed int arrays of attribute ids: colorAttrs holds only literal numbers, while layoutAttrs
 * has one literal followed by six R.attr entries.
 */
package app.theme.attrs;

import one.browser.video.downloader.web.navigation.R;

public final class AttrIds {
    public static final int[] colorAttrs = {
            2130969610, 2130970439};
    public static final int[] layoutAttrs = {
            16842931, R.attr.layout_anchor, R.attr.layout_anchorGravity,
            R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
}
