/*
 * Forwards outline clipping and X pivot settings to a RenderNode, one call each.
 */
package app.compat;

import android.graphics.RenderNode;

public final class PivotHelper {
    public static void applyClipToOutline(RenderNode renderNode, boolean clip) {
        renderNode.setClipToOutline(clip);
    }

    public static void applyPivotX(RenderNode renderNode, float f) {
        renderNode.setPivotX(f);
    }
}
