package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.log2.MainThreadRunner;
import app.util.TaskUtils;

/**
 * Process-wide runtime helpers: starts background tasks on the parallel executor, keeps the last
 * tab thumbnail in memory, formats stack traces for the log, and is the event posted once per
 * extracted archive entry.
 */
public final class AppRuntime {
    public static final AppRuntime instance = new AppRuntime();
    public static long lastThumbnailTabId;
    public static Bitmap lastThumbnail;

    /** The Application, which the app's base Application class records as its context is attached. */
    public Context getAppContext() {
        return MainThreadRunner.application;
    }

    public static void execute(AsyncTask task, Object... params) {
        TaskUtils.executeParallel(task, params);
    }

    public static void executeTask(AsyncTask task, Object... params) {
        TaskUtils.executeParallel(task, params);
    }

    public static void executeAsyncTask(AsyncTask task, Object... params) {
        TaskUtils.executeParallel(task, params);
    }

    public static void executeParallel(AsyncTask task, Object... params) {
        TaskUtils.executeParallel(task, params);
    }

    public static void runAsync(AsyncTask task, Object... params) {
        TaskUtils.executeParallel(task, params);
    }

    /**
     * One frame a line, each line "at " and the frame, as a stack trace prints.
     */
    public String format(StackTraceElement[] elements) {
        StringBuilder sb = new StringBuilder(256);
        if (elements == null || elements.length == 0) {
            return null;
        }
        for (int i = 0; i < elements.length; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append("\tat ").append(elements[i].toString());
        }
        return sb.toString();
    }
}
