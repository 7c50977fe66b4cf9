/*
 * Static helpers: an emptiness test that treats null as empty, and a set builder that keeps order.
 */
package collections;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Null-safe collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // A null collection counts as empty, as does one with no elements.
        return collection == null || collection.isEmpty();
    }

    /** A read-only copy that keeps the iteration order. */
    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        // Duplicates keep their first position: the items b, a, b give the set b, a.
        LinkedHashSet<T> set = new LinkedHashSet<>();
        for (T item : items) {
            set.add(item);
        }
        // The returned view rejects changes.
        return Collections.unmodifiableSet(set);
    }
}
