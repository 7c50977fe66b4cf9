/*
 * Sets a RenderNode's vertical scale, where 1 means unscaled.
 */
package ui.render;

import android.graphics.RenderNode;

public final class RenderNodeScaleYApi {

    public static void applyScaleY(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }
}
