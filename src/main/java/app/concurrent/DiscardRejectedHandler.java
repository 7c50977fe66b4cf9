/*
 * Rejection policy that does nothing, so submitting to a saturated pool returns normally instead
 * of throwing RejectedExecutionException.
 */
package app.concurrent;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardRejectedHandler implements RejectedExecutionHandler {
    // Rejected tasks are dropped silently.
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
    }
}
