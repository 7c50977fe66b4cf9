package app.log2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;

/**
 * Both static fields must be set before use. post and postDelayed throw while mainHandler is null.
 */
public final class MainThreadRunner {
    @SuppressLint({"StaticFieldLeak"})
    public static Application application;
    public static Handler mainHandler;

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long j) {
        mainHandler.postDelayed(runnable, j);
    }
}
