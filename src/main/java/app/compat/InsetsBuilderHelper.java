/*
 * Creates a WindowInsets.Builder, reads a format's max input size, and sets RenderNode elevation
 * and X scale by direct forwarding.
 */
package app.compat;

import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.view.WindowInsets;

public final class InsetsBuilderHelper {
    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static int getMaxInputSize(MediaFormat mediaFormat) {
        // Returns -1 when max-input-size is absent.
        return mediaFormat.getInteger("max-input-size", -1);
    }

    public static void applyElevation(RenderNode renderNode, float f) {
        renderNode.setElevation(f);
    }

    public static void applyScaleX(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }
}
