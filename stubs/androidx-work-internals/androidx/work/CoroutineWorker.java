// Stand-in for WorkManager's CoroutineWorker (androidx.work), which is in work-runtime-ktx, an
// artifact the build does not have (work-runtime 2.8.1 lacks it). Only the step that the program's
// holder app.dispatch2.DispatchRunnable (case 15) calls: the listener on the worker's future that
// cancels its coroutine job. No CoroutineWorker is ever made here, so it does nothing.
package androidx.work;

import android.content.Context;

public abstract class CoroutineWorker extends ListenableWorker {
    public CoroutineWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static void a(CoroutineWorker worker) {
    }
}
