package camera;

import android.util.Log;

/**
 * Log lines of the camera preview code, under the tag the caller gives.
 */
public final class CameraLogger {

    private CameraLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /** The tag as the platform log takes it: at most 23 characters. */
    public static String getTag(String tag) {
        return tag.length() <= 23 ? tag : tag.substring(0, 23);
    }

    /** Whether lines of this level (a {@link Log} level) are logged under the tag. */
    public static boolean isLogLevelEnabled(int level, String tag) {
        return Log.isLoggable(tag, level);
    }
}
