package app.di;

import ub0.ValueProvider;
import xs.Provider;

/**
 * A scoped provider that caches the value from the delegate {@link Provider} so that there
 * is only ever a single instance.
 */
public final class ScopedProvider<T> implements ValueProvider {

    /**
     * Marker for a value that has not been computed yet.
     */
    public static final Object UNINITIALIZED = new Object();

    /**
     * Source of the value; cleared once the value is cached.
     */
    public volatile Provider delegate;
    /**
     * Holds UNINITIALIZED until the first get() finishes, then the cached result. It is volatile
     * so the unlocked read sees a fully published value.
     */
    public volatile Object value = UNINITIALIZED;

    /**
     * The first caller computes the value under the lock; later callers return without locking. A
     * null result is cached like any other, because null is not UNINITIALIZED.
     */
    @Override
    public final T get() {
        Object local = value;
        if (local == UNINITIALIZED) {
            synchronized (this) {
                local = value;
                if (local == UNINITIALIZED) {
                    // The lock is reentrant, so delegate.get() may call back into this get() and
                    // store a value first.
                    local = delegate.get();
                    Object currentValue = value;
                    // A recursive call that cached the same instance is accepted; a different
                    // instance fails.
                    if (currentValue != UNINITIALIZED && currentValue != local) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentValue
                                        + " & "
                                        + local
                                        + ". This is likely due to a circular dependency."
                        );
                    }
                    // After the value is stored, delegate is never read again, so clearing it is
                    // safe.
                    this.value = local;
                    /* Null out the reference to the provider. We are never going to need it again,
                     * so it can be garbage collected.
                     */
                    this.delegate = null;
                }
            }
        }
        @SuppressWarnings("unchecked")
        T castedObject = (T) local;
        return castedObject;
    }
}
