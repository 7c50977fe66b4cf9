/*
 * Supplies the predefined linear extended sRGB color space, and silences a notification channel by
 * setting both its sound and its audio attributes to null.
 */
package app.compat;

import android.app.NotificationChannel;
import android.graphics.ColorSpace;

public final class LinearExtendedSrgbCompat {
    public static ColorSpace linearExtendedSrgb() {
        return ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
    }

    public static void clearSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

}
