/*
 * Comparator base whose default reverse wraps this ordering in a ReverseOrdering.
 */
package collect;

import java.util.Comparator;

public abstract class Ordering<T> implements Comparator<T> {
    public <S extends T> Ordering<S> reverse() {
        return new ReverseOrdering<>(this);
    }
}
