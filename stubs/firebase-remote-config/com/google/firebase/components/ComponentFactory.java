/* Stand-in for Firebase components (com.google.firebase:firebase-components), which no reachable registry serves. */
package com.google.firebase.components;

/** Builds one component from its container. */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
