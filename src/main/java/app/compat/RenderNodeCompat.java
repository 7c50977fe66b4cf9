/*
 * Forwards bounds to RenderNode.setPosition in left, top, right, bottom order, next to a method
 * with no body.
 */
package app.compat;

import android.graphics.RenderNode;

public final class RenderNodeCompat {

    public static void emptyHook() {
        // Intentionally empty.
    }

    public static void setPosition(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }
}
