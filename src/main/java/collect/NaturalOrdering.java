/*
 * Singleton ordering by each element's own compareTo, kept unique across deserialization by
 * readResolve; its reverse is the shared reversed natural ordering.
 */
package collect;

import java.io.Serializable;

public final class NaturalOrdering extends Ordering implements Serializable {
    private static final long serialVersionUID = 0;
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final int compare(Object left, Object right) {
        ((Comparable) left).getClass();
        ((Comparable) right).getClass();
        return ((Comparable) left).compareTo((Comparable) right);
    }

    @Override
    public final Ordering reverse() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }
}
