/*
 * Logs a warning for a rejected task instead of throwing, so the task is dropped; CameraExecutor
 * installs this on each pool it creates.
 */
package app.callback;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class RejectedExecutionLogger implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        Logger.warn("CameraExecutor", "A rejected execution occurred in CameraExecutor!");
    }
}
