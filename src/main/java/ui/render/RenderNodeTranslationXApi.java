/*
 * Resets a RenderNode's horizontal translation to zero pixels.
 */
package ui.render;

import android.graphics.RenderNode;

public final class RenderNodeTranslationXApi {

    public static void resetTranslationX(RenderNode renderNode) {
        renderNode.setTranslationX(0f);
    }
}
