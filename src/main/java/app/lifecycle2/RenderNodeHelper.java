/*
 * Static wrapper over RenderNode.setClipToOutline, which needs API 29 or later.
 */
package app.lifecycle2;

import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static void setClipToOutline(RenderNode renderNode, boolean clip) {
        renderNode.setClipToOutline(clip);
    }
}
