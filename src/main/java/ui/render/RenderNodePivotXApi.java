/*
 * Sets the X pivot that a RenderNode scales and rotates around.
 */
package ui.render;

import android.graphics.RenderNode;

public final class RenderNodePivotXApi {

    public static void applyPivotX(RenderNode renderNode, float pivotX) {
        renderNode.setPivotX(pivotX);
    }
}
