package app.log2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

/**
 * Both static fields must be set before use. post and postDelayed throw while mainHandler is null.
 */
public final class MainThreadRunner {
    @SuppressLint({"StaticFieldLeak"})
    public static Application application;
    /** The same application, set together with it (AdRequest2.attachBaseContext). */
    @SuppressLint({"StaticFieldLeak"})
    public static Context appContext;
    @SuppressLint({"StaticFieldLeak"})
    public static Context applicationContext;
    public static Handler mainHandler;

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long j) {
        mainHandler.postDelayed(runnable, j);
    }

    /** The same as post: the runnable runs later on the main thread. */
    public static void runOnMainThread(Runnable runnable) {
        post(runnable);
    }

    /** The same as post: the runnable runs later on the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        post(runnable);
    }
}
