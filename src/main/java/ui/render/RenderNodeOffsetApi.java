/*
 * Shifts both the left and right bounds of a RenderNode by the same pixel offset.
 */
package ui.render;

import android.graphics.RenderNode;

public final class RenderNodeOffsetApi {

    public static void applyOffsetLeftAndRight(RenderNode renderNode, int offset) {
        renderNode.offsetLeftAndRight(offset);
    }
}
