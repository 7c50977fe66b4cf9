package app.callback;

import android.util.Log;

/** Writes the camera executor's warnings to the system log under the caller's tag. */
public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
