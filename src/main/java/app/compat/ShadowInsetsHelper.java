/*
 * Reads a MediaFormat's channel count and sets either an ambient shadow color on a RenderNode or
 * system gesture insets on a builder.
 */
package app.compat;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.view.WindowInsets;

public final class ShadowInsetsHelper {
    public static int getChannelCount(MediaFormat mediaFormat) {
        // Returns -1 when the format has no channel-count entry.
        return mediaFormat.getInteger("channel-count", -1);
    }

    public static void applyAmbientShadowColor(RenderNode renderNode, int i) {
        renderNode.setAmbientShadowColor(i);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
