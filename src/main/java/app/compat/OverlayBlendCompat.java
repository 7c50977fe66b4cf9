/*
 * Marks a shortcut being built as not long-lived, and sets the OVERLAY blend mode on a Paint; each
 * method is an independent static call.
 */
package app.compat;

import android.content.pm.ShortcutInfo;
import android.graphics.BlendMode;
import android.graphics.Paint;

public final class OverlayBlendCompat {
    public static void setNotLongLived(ShortcutInfo.Builder builder) {
        builder.setLongLived(false);
    }

    public static void applyOverlay(Paint paint) {
        paint.setBlendMode(BlendMode.OVERLAY);
    }
}
