/*
 * Requests ReferenceCleaner from the container, then returns a new GuardFactory built with no
 * arguments.
 */
package app.component;

import app.di.DependencyContainer;
import app.di.InstanceFactory;
import app.mlkit.GuardFactory;
import app.mlkit.ReferenceCleaner;

public final class TrackerFactory implements InstanceFactory {

    @Override
    public Object create(DependencyContainer container) {
        ReferenceCleaner cleaner = container.get(ReferenceCleaner.class);
        return new GuardFactory();
    }
}
