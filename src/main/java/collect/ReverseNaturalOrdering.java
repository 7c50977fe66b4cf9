/*
 * Compares values by their natural order with the arguments swapped, so larger values come first;
 * one shared instance serves every use.
 */
package collect;

import java.io.Serializable;

/**
 * Natural order, reversed. Its reverse is NaturalOrdering.INSTANCE.
 */
public final class ReverseNaturalOrdering extends Ordering implements Serializable {
    private static final long serialVersionUID = 0;
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    /**
     * Deserialization yields the shared INSTANCE rather than a new object.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    /**
     * Casting both arguments first makes a null throw before comparing; then
     * right.compareTo(left), so compare(3, 5) is positive.
     */
    @Override
    public int compare(Object left, Object right) {
        ((Comparable) left).getClass();
        ((Comparable) right).getClass();
        return ((Comparable) right).compareTo((Comparable) left);
    }

    @Override
    public Ordering reverse() {
        return NaturalOrdering.INSTANCE;
    }

    @Override
    public String toString() {
        return "Ordering.natural().reverse()";
    }
}
