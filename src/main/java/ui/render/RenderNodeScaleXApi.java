/*
 * Sets a RenderNode's horizontal scale, where 1 means unscaled.
 */
package ui.render;

import android.graphics.RenderNode;

public final class RenderNodeScaleXApi {

    public static void applyScaleX(RenderNode renderNode, float scaleX) {
        renderNode.setScaleX(scaleX);
    }
}
