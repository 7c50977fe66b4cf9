/*
 * Builds a BlendModeColorFilter from a color and a blend mode, and separately marks a RenderNode
 * as having overlapping rendering; the methods share no state.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;

public final class BlendColorFilterCompat {
    public static BlendModeColorFilter createBlendColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    public static void enableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }
}
