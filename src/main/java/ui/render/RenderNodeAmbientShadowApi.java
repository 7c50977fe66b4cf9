/*
 * Sets the ambient shadow color a RenderNode casts; needs the API 29 RenderNode class.
 */
package ui.render;

import android.graphics.RenderNode;

public final class RenderNodeAmbientShadowApi {

    public static void applyAmbientShadowColor(RenderNode renderNode, int ambientShadowColor) {
        renderNode.setAmbientShadowColor(ambientShadowColor);
    }
}
