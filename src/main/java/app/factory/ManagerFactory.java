/*
 * Binding that builds a new SessionRepository on every get call, from the SessionManager supplied
 * by managerProvider and the instance held by contextProvider.
 */
package app.factory;

import di.Binding;
import di.InstanceBinding;
import di.ScopedBinding;
import provider.ValueProvider;
import scope.ExecutionContext;
import session.SessionManager;

public final class ManagerFactory implements Binding {
    public final ValueProvider<SessionManager> managerProvider;
    public final InstanceBinding contextProvider;

    public ManagerFactory(InstanceBinding contextProvider1, ScopedBinding managerProvider1) {
        managerProvider = managerProvider1;
        contextProvider = contextProvider1;
    }

    @Override
    public Object get() {
        // An instance that is not an ExecutionContext makes this cast throw ClassCastException.
        return new SessionRepository(managerProvider.get(), (ExecutionContext) contextProvider.instance);
    }
}
