// Stand-in for the worker's own result future of WorkManager's WorkerWrapper, under the lost name that
// the program's holder app.dispatch4.TaskRunnable5 gives it: only a Future that the holder cancels.
package work;

import java.util.concurrent.Future;

public interface PendingResult extends Future<Object> {
}
