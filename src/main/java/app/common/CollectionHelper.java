/*
 * Tells whether a collection has elements; a null collection gives false without isEmpty being
 * called.
 */
package app.common;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
