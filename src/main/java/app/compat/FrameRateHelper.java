/*
 * Reads a MediaFormat's frame rate and sets a RenderNode's X rotation, each with one forwarded
 * call.
 */
package app.compat;

import android.graphics.RenderNode;
import android.media.MediaFormat;

public final class FrameRateHelper {
    public static float getFrameRate(MediaFormat mediaFormat) {
        // Returns -1.0f when the format has no frame-rate entry.
        return mediaFormat.getFloat("frame-rate", -1.0f);
    }

    public static void applyRotationX(RenderNode renderNode, float f) {
        renderNode.setRotationX(f);
    }
}
