package app.util;

import android.util.Log;

/**
 * Log steps that take their text already joined.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Writes message under tag at debug level. */
    public static void logMessage(String tag, String message) {
        Log.d(tag, message);
    }
}
