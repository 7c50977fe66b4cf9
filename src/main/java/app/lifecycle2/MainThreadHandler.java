/*
 * Static holder for a shared Handler, a context and an AdRequest2 instance; post, run and
 * postDelayed only forward to that handler.
 */
package app.lifecycle2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

public final class MainThreadHandler {
    public static Handler handler;
    @SuppressLint("StaticFieldLeak")
    public static AdRequest2 instance;
    /** The application context; set with instance. */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static void post(Runnable runnable) {
        // The static handler must be assigned before any call, or this throws
        // NullPointerException; BounceReducer relies on it for its runs.
        handler.post(runnable);
    }

    /** The same as post. */
    public static void run(Runnable runnable) {
        post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // Delay is in milliseconds from now, as with Handler.postDelayed.
        handler.postDelayed(runnable, delayMillis);
    }
}
