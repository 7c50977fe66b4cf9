/* Stand-in for Firebase components (com.google.firebase:firebase-components), which no reachable registry serves. */
package com.google.firebase.components;

import java.util.concurrent.Callable;

/** A value built on first use by its provider, then kept. */
public class Lazy<T> {
    private final Callable<T> provider;
    private volatile T instance;

    public Lazy(Callable<T> provider) {
        this.provider = provider;
    }

    public T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    try {
                        result = provider.call();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    instance = result;
                }
            }
        }
        return result;
    }
}
