/*
 * Creates a fresh SharedComponent on each call, acting as both an InstanceFactory and an
 * InstanceSupplier.
 */
package app.component;

import app.di.DependencyContainer;
import app.di.InstanceFactory;
import app.mlkit.SharedComponent;
import app.registry.InstanceSupplier;

public final class ServiceFactory implements InstanceFactory, InstanceSupplier {
    @Override
    public Object create(DependencyContainer container) {
        return new SharedComponent();
    }
}
