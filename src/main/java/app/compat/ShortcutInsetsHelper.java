/*
 * Single-call forwarders for a format's width, a shortcut builder's long-lived flag, a
 * RenderNode's spot shadow color and vertical offset, and mandatory gesture insets.
 */
package app.compat;

import android.content.pm.ShortcutInfo;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.view.WindowInsets;

public final class ShortcutInsetsHelper {
    public static int getWidth(MediaFormat mediaFormat) {
        // Returns -1 if the width is missing.
        return mediaFormat.getInteger("width", -1);
    }

    public static void disableLongLived(ShortcutInfo.Builder builder) {
        // Always marks the shortcut as not long-lived; no argument lets a caller pass true.
        builder.setLongLived(false);
    }

    public static void applySpotShadowColor(RenderNode renderNode, int i) {
        renderNode.setSpotShadowColor(i);
    }

    public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applyTopAndBottomOffset(RenderNode renderNode, int i) {
        // Moves both top and bottom by i pixels, so 10 shifts the node down by 10; the boolean
        // result is dropped.
        renderNode.offsetTopAndBottom(i);
    }
}
