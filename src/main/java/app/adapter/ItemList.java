/*
 * Holds an item list and, after appending a batch of items to its end, tells the attached adapter,
 * if there is one, which range was inserted.
 */
package app.adapter;

import java.util.ArrayList;

import adapter.FastItem;
import adapter.ItemAdapter;

/**
 * Wraps the items and notifies the listener of any changes
 */
public final class ItemList<Item extends FastItem> {

    public final ArrayList<Item> items = new ArrayList<>();

    public ItemAdapter<Object> mListener;

    public final void addItemsAt(int atPosition, ArrayList<Item> newItems) {
        ArrayList<Item> items = this.items;
        int oldSize = items.size();
        items.addAll(newItems);
        ItemAdapter<Object> listener = mListener;
        if (listener != null) {
            // For atPosition 0, three existing items and two new ones, this reports
            // onRangeInserted(3, 2).
            listener.onRangeInserted(atPosition + oldSize, newItems.size());
        }
    }
}
