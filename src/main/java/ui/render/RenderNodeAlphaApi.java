/*
 * Sets a RenderNode's alpha; RenderNode is public from API 29.
 */
package ui.render;

import android.graphics.RenderNode;

public final class RenderNodeAlphaApi {

    public static void applyAlpha(RenderNode renderNode, float alpha) {
        renderNode.setAlpha(alpha);
    }
}
