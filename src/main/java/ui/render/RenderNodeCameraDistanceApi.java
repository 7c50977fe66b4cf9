/*
 * Sets a RenderNode's camera distance, which shapes the perspective of its X and Y rotations.
 */
package ui.render;

import android.graphics.RenderNode;

public final class RenderNodeCameraDistanceApi {

    public static void applyCameraDistance(RenderNode renderNode, float cameraDistance) {
        renderNode.setCameraDistance(cameraDistance);
    }
}
