/*
 * Builds a fixed video performance point, sets SOFT_LIGHT on a Paint, and writes mandatory system
 * gesture insets into a WindowInsets.Builder; the helpers share nothing and each returns or
 * changes only its own argument.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Insets;
import android.graphics.Paint;
import android.media.MediaCodecInfo;
import android.view.WindowInsets;

public final class SoftLightBlendCompat {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint720p() {
        // The arguments are width 1280, height 720 and a frame rate of 60, and no caller can
        // change them.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    // Artistic blend mode (API 29+)
    public static void applySoftLight(Paint paint) {
        paint.setBlendMode(BlendMode.SOFT_LIGHT);
    }

    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
