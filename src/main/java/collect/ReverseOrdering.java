/*
 * Wraps another ordering and flips it by passing the compared arguments to it in swapped order;
 * reversing unwraps instead of nesting.
 */
package collect;

import java.io.Serializable;

/**
 * An ordering that reverses another one; reversing it again gives the original back.
 */
public final class ReverseOrdering<T> extends Ordering<T> implements Serializable {
    private static final long serialVersionUID = 0;
    public final Ordering<? super T> forwardOrder;

    public ReverseOrdering(Ordering<? super T> forwardOrder) {
        this.forwardOrder = forwardOrder;
    }

    @Override
    public int compare(T left, T right) {
        // If the forward ordering puts 1 before 2, compare(2, 1) here is negative, so 2 comes
        // first.
        return forwardOrder.compare(right, left);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <S extends T> Ordering<S> reverse() {
        // Returns the wrapped ordering itself, so a double reverse adds no layer.
        return (Ordering<S>) forwardOrder;
    }

    @Override
    public String toString() {
        return forwardOrder + ".reverse()";
    }
}
