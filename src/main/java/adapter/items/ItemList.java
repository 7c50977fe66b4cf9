package adapter.items;

import adaptercore.AdapterItem;
import adaptercore.ItemPositionProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds adapter items and reports each change to the optional observer. Positions sent to it are
 * offset by the caller's listPosition or indexPosition.
 */
public final class ItemList<Item extends AdapterItem> {

    public final List<Item> items;
    public ItemPositionProvider<Object> observer;

    public ItemList() {
        this.items = new ArrayList<>();
    }

    /**
     * Return an {@link AdapterItem} at the specific list index.
     *
     * @param listPosition the index in this list
     * @return the correspondent {@link AdapterItem}
     */
    public final AdapterItem getItem(int listPosition) {
        return items.get(listPosition);
    }

    /**
     * Utility to get {@link #items} list.
     *
     * @return the list of {@link AdapterItem}.
     */
    public final List<Item> getItems() {
        // Returns the live list, so changes made through it notify no one.
        return items;
    }

    /**
     * Utility to get the count of {@link #items} this list.
     *
     * @return the count of {@link AdapterItem}.
     */
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the contents of this list with the specified contents.
     *
     * @param listPosition the adapter list position
     * @param newItems     the items to replace the current ones
     */
    public final void setItems(int listPosition, List<Item> newItems) {
        // Both sizes are read before the contents change, so the notifications compare old to new.
        // Passing the list itself keeps the contents but still notifies.
        final int itemsSizeNew = newItems.size();
        final int itemsSizeOld = items.size();
        if (newItems != items) {
            if (!items.isEmpty()) {
                items.clear();
            }
            items.addAll(newItems);
        }
        if (observer != null) {
            // With listPosition 10, old 3 and new 5 gives changed(10,3) then inserted(13,2). Old 5
            // and new 3 gives changed(10,3) then removed(13,2).
            if (itemsSizeNew > itemsSizeOld) {
                if (itemsSizeOld > 0) {
                    observer.notifyItemsChanged(listPosition, itemsSizeOld);
                }
                observer.notifyItemsInserted(listPosition + itemsSizeOld, itemsSizeNew - itemsSizeOld);
            } else if (itemsSizeNew > 0) {
                observer.notifyItemsChanged(listPosition, itemsSizeNew);
                if (itemsSizeNew < itemsSizeOld) {
                    observer.notifyItemsRemoved(listPosition + itemsSizeNew, itemsSizeOld - itemsSizeNew);
                }
            } else if (itemsSizeNew == 0) {
                observer.notifyItemsRemoved(listPosition, itemsSizeOld);
            } else {
                observer.notifyAllChanged();
            }
        }
    }

    /**
     * Appends the given items to this list.
     *
     * @param newItems the new items to add
     */
    public final void addItems(int indexPosition, ArrayList<Item> newItems) {
        // Appended items start after the existing ones, for example inserted(indexPosition + 4, n)
        // when 4 items were present.
        final int oldSize = items.size();
        items.addAll(newItems);
        if (observer != null) {
            observer.notifyItemsInserted(indexPosition + oldSize, newItems.size());
        }
    }

    /**
     * Clear the list.
     */
    public final void clearItems(int indexPosition) {
        // Clearing an empty list still notifies a removal of 0 items.
        final int oldSize = items.size();
        items.clear();
        if (observer != null) {
            observer.notifyItemsRemoved(indexPosition, oldSize);
        }
    }
}
