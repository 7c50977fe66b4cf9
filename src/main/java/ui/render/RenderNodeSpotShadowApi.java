/*
 * Sets the spot shadow color a RenderNode casts from the light source.
 */
package ui.render;

import android.graphics.RenderNode;

public final class RenderNodeSpotShadowApi {

    public static void applySpotShadowColor(RenderNode renderNode, int spotShadowColor) {
        renderNode.setSpotShadowColor(spotShadowColor);
    }
}
