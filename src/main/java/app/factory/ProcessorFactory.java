/*
 * Binding that assembles a new BaseFragment on each get call from five providers: session service,
 * stats tracker, session manager, event handler and work scheduler. Each call asks every provider
 * again, so whether parts are shared depends on those providers.
 */
package app.factory;

import di.Binding;
import di.InstanceBinding;
import di.ScopedBinding;
import provider.ValueProvider;
import session.SessionManager;
import session.SessionService;
import stats.StatsTracker;

public final class ProcessorFactory implements Binding {
    public final ValueProvider<SessionService> serviceProvider;
    public final ValueProvider<SessionManager> sessionProvider;
    public final ScopedBinding executorProvider;
    public final ValueProvider<StatsTracker> statsProvider;
    public final ValueProvider<EventHandler> handlerProvider;

    /**
     * Parameters arrive in a different order from the BaseFragment arguments, so callers must
     * match them by type and name, not position.
     */
    public ProcessorFactory(ScopedBinding serviceProvider1, InstanceBinding statsProvider1, ScopedBinding sessionProvider1,
            ScopedBinding handlerProvider1, ScopedBinding executorProvider1) {
        serviceProvider = serviceProvider1;
        statsProvider = statsProvider1;
        sessionProvider = sessionProvider1;
        handlerProvider = handlerProvider1;
        executorProvider = executorProvider1;
    }

    @Override
    public Object get() {
        SessionService service = serviceProvider.get();
        StatsTracker stats = statsProvider.get();
        SessionManager session = sessionProvider.get();
        EventHandler handler = handlerProvider.get();
        // The executor binding is untyped, so its value is cast here.
        WorkScheduler executor = (WorkScheduler) executorProvider.get();
        return new BaseFragment(service, stats, session, handler, executor);
    }
}
