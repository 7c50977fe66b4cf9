/* Stand-in for Firebase components (com.google.firebase:firebase-components), which no reachable registry serves. */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.Set;

/**
 * What a component factory is handed to build its component. No container is ever made here, so
 * the lookups that the holders' factories make find nothing.
 */
public interface ComponentContainer {
    default <T> T get(Class<T> anInterface) {
        return null;
    }

    default <T> T get(Qualified<T> anInterface) {
        return null;
    }

    default <T> Provider<T> getProvider(Class<T> anInterface) {
        return null;
    }

    default <T> Set<T> setOf(Qualified<T> anInterface) {
        return Collections.emptySet();
    }
}
