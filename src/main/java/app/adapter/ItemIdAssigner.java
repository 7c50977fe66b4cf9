/*
 * Gives negative identifiers to items whose identifier is still -1, leaves the others unchanged,
 * and returns the same list. Every element must be an IdentifiableItem, or the cast throws.
 */
package app.adapter;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import adapter.Assigner;
import adapter.IdentifiableItem;

public final class ItemIdAssigner<Identifiable extends IdentifiableItem> implements Assigner<Object> {

    public final AtomicLong atomicIdentifier = new AtomicLong(-2L);

    @NonNull
    @Override
    public final List<Object> assignIds(@NonNull List<Object> items) {
        for (int i = 0, size = items.size(); i < size; i++) {
            IdentifiableItem item = (IdentifiableItem) items.get(i);
            if (item.getIdentifier() == -1L) {
                // The counter starts at -2, so the first assigned id is -3, then -4, and so on.
                // The atomic decrement keeps ids unique across threads.
                long identifier = atomicIdentifier.decrementAndGet();

                item.setIdentifier(identifier);
            }
        }
        return items;
    }
}
