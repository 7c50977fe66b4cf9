/*
 * Holds a single shared PackageListenerRegistry with a list of PackageListener callbacks, created
 * lazily on first request.
 */
package app.pkg;

import android.content.Context;

import java.util.ArrayList;

public final class PackageListenerRegistry {
    public final ArrayList<PackageListener> listeners = new ArrayList<>();
    public static volatile PackageListenerRegistry instance = null;

    public static PackageListenerRegistry getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // second check inside the lock keeps two threads from each creating an instance.
        if (instance == null) {
            synchronized (PackageListenerRegistry.class) {
                if (instance == null) {
                    instance = new PackageListenerRegistry();
                }
            }
        }
        return instance;
    }

    public interface PackageListener {

        void onInit();

        /**
         * Returns whether this listener handles the given package; isInit tells it whether the
         * call is part of initialisation.
         */
        boolean shouldHandle(Context ctx, String pkgName, boolean isInit);

        void onPackageEvent(Context ctx, String pkgName);
    }
}
