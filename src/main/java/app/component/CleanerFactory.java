/*
 * Builds a ReferenceCleaner and adds a TrackedReference for it to its own reference set, along
 * with its queue and a CleanupHelper. It then starts a thread named MlKitCleaner that runs a
 * CleanerRunnable over that same queue and set, and returns the cleaner as the created instance.
 */
package app.component;

import app.di.DependencyContainer;
import app.di.InstanceFactory;
import app.mlkit.CleanerRunnable;
import app.mlkit.CleanupHelper;
import app.mlkit.ReferenceCleaner;
import app.mlkit.TrackedReference;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanerFactory implements InstanceFactory {

    @Override
    public final Object create(DependencyContainer container) {
        ReferenceCleaner holder = new ReferenceCleaner();
        CleanupHelper helper = new CleanupHelper();
        ReferenceQueue referenceQueue = holder.queue;
        Set<TrackedReference> referenceSet = holder.references;
        referenceSet.add(new TrackedReference(holder, referenceQueue, referenceSet, helper));
        CleanerRunnable mlKitCleaner = new CleanerRunnable(referenceQueue, referenceSet);
        Thread thread = new Thread(mlKitCleaner, "MlKitCleaner");
        // Daemon status means this background thread does not keep the process alive on its own.
        thread.setDaemon(true);
        thread.start();
        return holder;
    }
}
