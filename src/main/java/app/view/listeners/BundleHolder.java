/*
 * Keeps its own copy of a Bundle taken at construction, or an empty one by default.
 */
package app.view.listeners;

import android.os.Bundle;

import app.logging.AppLogger;

/**
 * Holds a copy of an Android Bundle.
 */
public final class BundleHolder {
    public static final AppLogger logger = AppLogger.getInstance();

    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        // Bundle.clone is a shallow copy, so keys added to or removed from the caller's bundle
        // later don't change this one, and a null argument throws.
        this.bundle = (Bundle) bundle.clone();
    }

    public BundleHolder() {
        this(new Bundle());
    }
}
