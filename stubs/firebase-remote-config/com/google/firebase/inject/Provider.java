/* Stand-in for Firebase components (com.google.firebase:firebase-components), which no reachable registry serves. */
package com.google.firebase.inject;

/** Gives a component when asked, possibly created on first use. */
public interface Provider<T> {
    T get();
}
