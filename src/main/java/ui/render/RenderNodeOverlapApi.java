/*
 * Marks a RenderNode as having overlapping content and returns true only if that changed the
 * value.
 */
package ui.render;

import android.graphics.RenderNode;

public final class RenderNodeOverlapApi {

    public static boolean enableOverlappingRendering(RenderNode renderNode) {
        return renderNode.setHasOverlappingRendering(true);
    }
}
