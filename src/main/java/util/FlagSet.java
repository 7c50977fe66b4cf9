package util;

import android.util.SparseBooleanArray;

/**
 * A set of int flags (the player's event ids); get(i) is the i-th flag of the set in ascending
 * order.
 */
public final class FlagSet {
    public final SparseBooleanArray values;

    public FlagSet(SparseBooleanArray values) {
        this.values = values;
    }

    public final int get(int index) {
        if (index < 0 || index >= values.size()) {
            throw new IndexOutOfBoundsException();
        }
        return values.keyAt(index);
    }
}
