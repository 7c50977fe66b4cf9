/*
 * Lazily creates one shared SharedInstance using double-checked locking, with each instance owning
 * its own Helper.
 */
package app.core;

import androidx.annotation.NonNull;

import base.InstanceBase;

public final class SharedInstance extends InstanceBase {
    @NonNull
    public static final DefaultHelper defaultHelper = new DefaultHelper();
    public static volatile SharedInstance instance = null;
    @NonNull
    public final Helper helper;

    public SharedInstance() {
        this.helper = new Helper();
    }

    @NonNull
    public static SharedInstance getInstance() {
        // Fast path without locking: the volatile field makes a fully built instance visible to
        // every thread.
        if (instance != null) {
            return instance;
        }
        synchronized (SharedInstance.class) {
            // Checking again under the lock means that two threads that both saw null create only
            // one instance.
            if (instance == null) {
                instance = new SharedInstance();
            }
        }
        return instance;
    }
}
