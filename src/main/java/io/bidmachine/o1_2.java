/*
 * Keeps one process-wide TaskManager, created as a BackgroundTaskManager on first use and returned
 * by every later call.
 */
package io.bidmachine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.utils.task.BackgroundTaskManager;
import io.bidmachine.utils.task.TaskManager;

public class o1_2 {
    /**
     * volatile lets threads that skip the lock see a fully built manager.
     */
    @Nullable
    private static volatile TaskManager instance;

    // Lazily creates the shared task manager with double-checked locking.
    @NonNull
    public static TaskManager get() {
        TaskManager current = instance;
        if (current == null) {
            TaskManager created;
            synchronized (o1_2.class) {
                // Re-read under the lock so that two threads passing the first null check together
                // still create only one manager.
                created = instance;
                if (created == null) {
                    created = new BackgroundTaskManager();
                    instance = created;
                }
            }
            return created;
        }
        return current;
    }
}
