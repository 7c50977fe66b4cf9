/*
 * Tracks the play order over a list of count items. order holds item indices, appended ascending
 * and shuffled in RANDOM mode. index is the current position, -1 before anything plays. setSize
 * keeps order in step with the list, and hasNext and hasPrevious say whether a move is possible.
 */
package app.video;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;

public final class PlayOrder {
    public int index = -1;
    public int count;

    @NonNull
    public final ArrayList order = new ArrayList();
    public boolean shuffled = false;
    @NonNull
    public RepeatMode mode;

    public PlayOrder(@NonNull RepeatMode mode) {
        this.mode = mode;
    }

    public final boolean hasNext() {
        int length = count;
        if (isRandomMode()) {
            // In random mode any list of two or more items has a next item, whatever index holds.
            return length > 1;
        }
        // Sequential mode stops at the end: with count 5, index 3 gives true and index 4 gives
        // false.
        return index < length - 1;
    }

    public final boolean hasPrevious() {
        if (isRandomMode()) {
            return count > 1;
        }
        return index > 0;
    }

    public final void prepareOrder(boolean forced) {
        // Adds the indices the order lacks: all of them at first, the new ones when the list grew
        if (order.size() < count) {
            for (int i = order.size(); i < count; i++) {
                order.add(i);
            }
        }
        if (isRandomMode() && (!shuffled || forced)) {
            Collections.shuffle(order);
            shuffled = true;
        }
    }

    public final boolean isRandomMode() {
        return mode == RepeatMode.RANDOM;
    }

    public final void setSize(int size) {
        int oldSize = this.count;
        boolean changed = oldSize != size;
        boolean smaller = oldSize > size;
        this.count = size;
        if (changed) {
            if (smaller && order != null && !order.isEmpty()) {
                // Every index past the new end goes, not only the one at it
                for (int i = order.size() - 1; i >= count; i--) {
                    // Removal is by boxed value, not by position. Shrinking from 5 to 3 removes
                    // the values 4 and 3 wherever the shuffle placed them.
                    order.remove(Integer.valueOf(i));
                }
            }
            // forced is true, so any size change reshuffles in random mode. When the list grew,
            // the new indices are appended first.
            prepareOrder(true);
        }
    }
}
