/*
 * Orders elements by two comparators in turn, consulting the second only when the first reports a
 * tie. Two instances are equal and hash alike when their comparator arrays hold equal comparators
 * in the same order.
 */
package collect;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundOrdering<T> extends Ordering<T> implements Serializable {
    private static final long serialVersionUID = 0;
    public final Comparator<? super T>[] comparators;

    public CompoundOrdering(ElementComparator comparator, ElementComparator comparator2) {
        this.comparators = new Comparator[]{comparator, comparator2};
    }

    @Override
    public final int compare(T left, T right) {
        int compare;
        int i = 0;
        int i2 = 0;
        // The first comparator that finds a difference decides the result
        while (true) {
            Comparator<? super T>[] comparatorArr = this.comparators;
            if (i2 >= comparatorArr.length) {
                // Reached when every comparator returned 0; i is never changed, so a full tie
                // yields 0.
                return i;
            }
            compare = comparatorArr[i2].compare(left, right);
            if (compare != 0) {
                break;
            }
            i2++;
        }
        return compare;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CompoundOrdering) {
            // Arrays.equals compares element by element with equals, so order matters: (a, b)
            // differs from (b, a).
            return Arrays.equals(this.comparators, ((CompoundOrdering) obj).comparators);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    @Override
    public final String toString() {
        return com.explorestack.protobuf.b_2.b(new StringBuilder("Ordering.compound("), Arrays.toString(this.comparators), ")");
    }
}
