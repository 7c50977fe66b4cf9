/*
 * Resets a RenderNode's rotation about the X axis to zero degrees.
 */
package ui.render;

import android.graphics.RenderNode;

public final class RenderNodeRotationXApi {

    public static void resetRotationX(RenderNode renderNode) {
        renderNode.setRotationX(0f);
    }
}
