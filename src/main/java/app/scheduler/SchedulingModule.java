/*
 * Holds the executor, event store, work scheduler and synchronization guard from the datatransport
 * runtime, each set once in the constructor. Field names differ from their types: dispatcher holds
 * the WorkScheduler and scheduler holds the SynchronizationGuard.
 */
package app.scheduler;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class SchedulingModule {
    public final Executor executor;
    public final EventStore store;
    public final WorkScheduler dispatcher;
    public final SynchronizationGuard scheduler;

    public SchedulingModule(final Executor executor,
                            final EventStore store,
                            final WorkScheduler dispatcher,
                            final SynchronizationGuard scheduler) {
        this.executor = executor;
        this.store = store;
        this.dispatcher = dispatcher;
        this.scheduler = scheduler;
    }
}
