/*
 * Reads a MediaFormat's height and applies either a RenderNode Y translation or tappable element
 * insets, each with one forwarded call.
 */
package app.compat;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.view.WindowInsets;

public final class HeightInsetsHelper {
    public static int getHeight(MediaFormat mediaFormat) {
        // Returns -1 if the format has no height.
        return mediaFormat.getInteger("height", -1);
    }

    public static void applyTranslationY(RenderNode renderNode, float f) {
        renderNode.setTranslationY(f);
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
