// Stand-in for a step of WorkManager's ConstraintTrackingWorker (androidx.work.impl.workers) that
// the program's holder app.dispatch4.BackgroundTask calls and that work-runtime 2.8.1 keeps private
// (the listener on the delegate's future, over the worker's private lock, flag and future). The
// program never runs it (the library adds its own listener), so it does nothing.
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

public final class ConstraintTrackingWorkerSteps {
    public static void followInnerFuture(ConstraintTrackingWorker worker, ListenableFuture<?> innerFuture) {
    }
}
