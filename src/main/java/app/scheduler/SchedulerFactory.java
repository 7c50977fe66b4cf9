/*
 * Builds a SchedulerRuntime from nine dependency providers. Seven come from the constructor; the
 * two clock providers are fixed to the SystemClock and MonotonicClock holder instances. Nothing is
 * cached: each call to get resolves every provider again and constructs a fresh runtime from
 * whatever they return at that moment. Several field names do not match what they hold, so follow
 * the assignments rather than the names when changing argument order.
 */
package app.scheduler;

import android.content.Context;

import java.util.concurrent.Executor;

import app.context.ContextProvider;

import app.inject.Provider;

import app.backends.TimeSource;

import app.dispatch.DispatcherModule;

import app.store.EventStore;
import app.store.StoreHelper;

import app.persistence.Persistence;

import app.time.Clock;
import app.time.MonotonicClock;
import app.time.SystemClock;

public final class SchedulerFactory implements Provider {
    public final Provider<Context> context;
    public final Provider<TimeSource> clock;
    public final Provider<EventStore> uptimeClock;
    public final Provider<JobDispatcher> dispatcher;
    public final Provider<Executor> executor;
    public final Provider<Persistence> scheduler;
    /**
     * Despite its name this holds the wall-clock provider from SystemClock; eventStoreGuard
     * likewise holds the monotonic clock provider.
     */
    public final Provider<Clock> eventStore;
    public final Provider<Clock> eventStoreGuard;
    public final Provider<StoreHelper> storeHelper;

    public SchedulerFactory(final ContextProvider contextProvider,
                            final Provider<TimeSource> clockProvider,
                            final Provider<EventStore> storeProvider,
                            final DispatcherModule dispatcherModule,
                            final Provider<Executor> executorProvider,
                            final Provider<Persistence> schedulerProvider,
                            final Provider<StoreHelper> storeHelperProvider) {
        SystemClock systemClock = SystemClock.Holder.INSTANCE;
        MonotonicClock monotonicClock = MonotonicClock.Holder.INSTANCE;
        this.context = contextProvider;
        this.clock = clockProvider;
        this.uptimeClock = storeProvider;
        // DispatcherModule is stored directly as the provider of the JobDispatcher.
        this.dispatcher = dispatcherModule;
        this.executor = executorProvider;
        this.scheduler = schedulerProvider;
        this.eventStore = systemClock;
        this.eventStoreGuard = monotonicClock;
        this.storeHelper = storeHelperProvider;
    }

    @Override
    public final Object get() {
        // Arguments are passed in field declaration order, with the system clock provider's value
        // ahead of the monotonic one's.
        return new SchedulerRuntime(
                this.context.get(), this.clock.get(), this.uptimeClock.get(),
                this.dispatcher.get(), this.executor.get(), this.scheduler.get(),
                this.eventStore.get(), this.eventStoreGuard.get(),
                this.storeHelper.get());
    }
}
