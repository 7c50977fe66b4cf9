// Stand-in for WorkManager's WorkForegroundRunnable (androidx.work.impl.utils) under the lost name that
// the program's holder app.dispatch3.DispatchRunnable gives it: only its own future and its worker,
// package-private in work-runtime 2.8.1. The library runs its own; nothing creates this one.
package app.work;

import androidx.work.ListenableWorker;

import work.BaseFuture;

public class ForegroundInfoTask {
    public final BaseFuture future = new BaseFuture();
    public final ListenableWorker worker;

    public ForegroundInfoTask(ListenableWorker worker) {
        this.worker = worker;
    }
}
