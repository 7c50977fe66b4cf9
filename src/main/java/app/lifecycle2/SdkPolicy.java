package app.lifecycle2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Process-wide holder of the application context (set by the Application when its base context
 * is attached) and of a main-thread handler for the remote config's work.
 */
public final class SdkPolicy {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private SdkPolicy() {
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
