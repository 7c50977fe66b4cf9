/*
 * Runs the startup initializers listed in a metadata Bundle, each once and dependencies first.
 * discoverAndInitialize collects each key whose value equals the androidx_startup string and whose
 * class implements Initializer, then initializes it. doInitialize builds an initializer through
 * its no-argument constructor, initializes its dependencies recursively, calls create with the
 * application context and caches the result in mInitialized. The set passed down tracks the
 * classes on the current initialization path to catch cycles. getInstance supplies one shared
 * instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.startup.StartupException;


import io.bidmachine.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile AppInitializer sInstance;
    public static final Object sLock;
    @NonNull
    public final Context mContext;
    /**
     * Classes found by discoverAndInitialize; they persist across calls, so a second call walks
     * earlier entries again and gets their results from mInitialized.
     */
    @NonNull
    public final HashSet mDiscovered;
    /**
     * Maps each initializer class to the object its create returned; a hit skips construction
     * entirely.
     */
    @NonNull
    public final HashMap mInitialized;

    static {
        sLock = new Object();
    }

    public AppInitializer(@NonNull final Context context) {
        // Keeps the application context, so an Activity passed in is not retained.
        this.mContext = context.getApplicationContext();
        this.mDiscovered = new HashSet();
        this.mInitialized = new HashMap();
    }

    @NonNull
    public final Object doInitialize(@NonNull final Class clazz, @NonNull final HashSet set) {
        boolean beginSection = androidx.tracing.Trace.isEnabled();
        Object create;
        try {
            if (beginSection) {
                androidx.tracing.Trace.beginSection(clazz.getSimpleName());
            }
            // The set holds the classes on the current path; meeting one again means a class
            // depends on itself, directly or through others, e.g. A -> B -> A.
            if (set.contains(clazz)) {
                final StringBuilder sb = new StringBuilder();
                sb.append("Cannot initialize ");
                sb.append(clazz.getName());
                sb.append(". Cycle detected.");
                throw new IllegalStateException(sb.toString());
            }
            if (!this.mInitialized.containsKey(clazz)) {
                // Added before dependencies are visited and removed only after create succeeds.
                set.add(clazz);
                try {
                    // Needs a no-argument constructor; any failure in this block, including a
                    // cycle found in a nested call, comes out wrapped in StartupException.
                    final Initializer constructor = (Initializer) clazz.getDeclaredConstructor((Class<?>[]) new Class[0]).newInstance(new Object[0]);
                    final List<Class<?>> dependencies = (List<Class<?>>) constructor.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (final Class<?> clazz2 : dependencies) {
                            // Dependencies already cached are skipped, and their results are not
                            // passed on: create receives only the context.
                            if (!this.mInitialized.containsKey(clazz2)) {
                                this.doInitialize(clazz2, set);
                            }
                        }
                    }
                    create = constructor.create(this.mContext);
                    set.remove(clazz);
                    this.mInitialized.put(clazz, create);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                // Cached path: returns the earlier create result without building the initializer
                // again.
                create = this.mInitialized.get(clazz);
            }
        }
        finally {
            Trace.endSection();
        }
        return create;
    }

    @NonNull
    public static AppInitializer getInstance(@NonNull final Context context) {
        // The unlocked check avoids the lock once the instance exists, and the second check stops
        // two threads from both constructing it; the first caller's context is the one kept.
        if (AppInitializer.sInstance == null) {
            synchronized (AppInitializer.sLock) {
                if (AppInitializer.sInstance == null) {
                    AppInitializer.sInstance = new AppInitializer(context);
                }
            }
        }
        return AppInitializer.sInstance;
    }

    public final void discoverAndInitialize(@Nullable final Bundle bundle) {
        // Value a metadata entry must carry for its key to be read as an initializer class name.
        final String string = this.mContext.getString(R.string.androidx_startup);
        // A null bundle does nothing.
        if (bundle != null) {
            try {
                final HashSet<Class<?>> set = new HashSet<Class<?>>();
                final Iterator<String> iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    final String s = iterator.next();
                    // Entries with any other value, or with no string value, are skipped without
                    // loading a class.
                    if (!string.equals(bundle.getString(s, (String)null))) {
                        continue;
                    }
                    final Class<?> forName = Class.forName(s);
                    // Classes that don't implement Initializer are ignored; a key naming a class
                    // that can't be loaded throws ClassNotFoundException, which is rethrown as
                    // StartupException.
                    if (!Initializer.class.isAssignableFrom(forName)) {
                        continue;
                    }
                    this.mDiscovered.add(forName);
                }
                // One set is shared across all top-level calls; after each successful
                // initialization it is empty again.
                final Iterator<Class<?>> iterator2 = this.mDiscovered.iterator();
                while (iterator2.hasNext()) {
                    this.doInitialize(iterator2.next(), set);
                }
                return;
            }
            catch (ClassNotFoundException ex) {
                throw new StartupException(ex);
            }
        }
    }

}
