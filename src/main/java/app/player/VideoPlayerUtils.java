/*
 * Helpers for the video player: turning a position into a whole-number progress percent, copying a
 * SurfaceView's pixels into a bitmap, and converting milliseconds to whole seconds.
 */
package app.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import app.lifecycle2.Logger2;

public final class VideoPlayerUtils {
    public static final Logger2 logger = new Logger2("ThVideoPlayerUtils");

    public static int calculatePercent(long current, long duration) {
        if (current == 0L) {
            return 0;
        }
        // Both times are floored to whole seconds first. For example, 45,500 ms of 120,000 ms
        // gives 45 * 100 / 120 = 37. A zero or negative duration gives 0, and the result is
        // clamped to 0..100.
        int currentTimeSeconds = (int)Math.floor(current / 1000.0d);
        int durationSeconds = (int)Math.floor(duration / 1000.0d);
        int percent;
        if (durationSeconds <= 0) {
            percent = 0;
        } else {
            percent = currentTimeSeconds * 100 / durationSeconds;
        }
        if (percent <= 0) {
            percent = 0;
        }
        if (percent > 100) {
            percent = 100;
        }
        return percent;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static Bitmap captureSurface(Context context, View surfaceContainer,
                                        SurfaceView surfaceView) {
        // Only a null context is caught here; the window flags below need an Activity.
        Activity activity = (Activity) context;
        if (null == activity) {
            return null;
        }

        // A set FLAG_SECURE is cleared for the copy and set again afterwards, also when no copy is
        // made.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        int secureFlag = layoutParams.flags & WindowManager.LayoutParams.FLAG_SECURE;
        if (secureFlag != 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        int width = surfaceContainer.getWidth();
        int height = surfaceContainer.getHeight();
        if (width <= 0 || height <= 0) {
            logger.error("Capture failed, view width or height <= 0");
            activity.getWindow().addFlags(secureFlag);
            return null;
        }

        // The bitmap takes the container's size, not the surface's.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // PixelCopy.request is asynchronous: the bitmap is returned at once and filled in when the
        // copy completes, with the result reported to CaptureFinishListener on the main thread.
        PixelCopy.request(surfaceView, bmp, new CaptureFinishListener(),
                new Handler(Looper.getMainLooper()));
        activity.getWindow().addFlags(secureFlag);
        return bmp;
    }

    public static long toSeconds(long milliseconds) {
        // Floors to whole seconds, so 1,999 ms gives 1.
        return (int) Math.floor(milliseconds * 1.0 / 1000.0);
    }
}
