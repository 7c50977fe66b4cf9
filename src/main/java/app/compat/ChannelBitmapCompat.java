/*
 * Creates a default-importance notification channel whose id is always "toolbar", and creates a
 * Bitmap with explicit alpha and color space but no display metrics.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.util.DisplayMetrics;

public final class ChannelBitmapCompat {
    public static NotificationChannel createToolbarChannel(String name) {
        return new NotificationChannel("toolbar", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        // The cast ties the null argument to the DisplayMetrics overload of createBitmap.
        return Bitmap.createBitmap((DisplayMetrics)null, width, height, config, hasAlpha, colorSpace);
    }
}
