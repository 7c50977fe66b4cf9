/* Stand-in for Firebase components (com.google.firebase:firebase-components), which no reachable registry serves. */
package com.google.firebase.components;

/**
 * A component as its registrar declares it; only the factory that builds it. No component is ever
 * declared here, so none is built.
 */
public final class Component<T> {
    public final ComponentFactory<T> factory;

    public Component(ComponentFactory<T> factory) {
        this.factory = factory;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }
}
