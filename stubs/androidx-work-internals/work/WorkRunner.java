// Stand-in for WorkManager's WorkerWrapper (androidx.work.impl), under the lost name that the program's
// holder app.dispatch4.TaskRunnable5 gives it: only its result future, package-private in
// work-runtime. The library runs its own workers; nothing creates this one.
package work;

public class WorkRunner {
    public final BaseFuture resultFuture = new BaseFuture();
}
