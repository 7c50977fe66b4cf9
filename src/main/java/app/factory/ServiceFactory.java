/*
 * Binding that creates a new SessionStatesB on each get call, passing the execution context, the
 * session service and the settings from their providers.
 */
package app.factory;

import di.Binding;
import di.InstanceBinding;
import di.ScopedBinding;
import provider.ValueProvider;
import scope.ExecutionContext;
import session.SessionService;
import storage.Settings;

public final class ServiceFactory implements Binding {
    public final ValueProvider<ExecutionContext> contextProvider;
    public final ValueProvider<SessionService> utilsProvider;
    public final ScopedBinding settingsProvider;

    public ServiceFactory(InstanceBinding contextProvider1, ScopedBinding utilsProvider1, ScopedBinding settingsProvider1) {
        contextProvider = contextProvider1;
        utilsProvider = utilsProvider1;
        settingsProvider = settingsProvider1;
    }

    @Override
    public Object get() {
        // settingsProvider is an untyped ScopedBinding, so its value is cast to Settings; any
        // other type throws ClassCastException.
        return new SessionStatesB(
                contextProvider.get(), utilsProvider.get(), (Settings) settingsProvider.get());
    }
}
