/*
 * Works as the adapter's Android Filter: performFiltering runs on a worker thread and
 * publishResults applies its results on the UI thread. The shared originalItems field holds a
 * snapshot of the adapter's list, taken on the first non-empty query and handed back and cleared
 * on the next empty query. publishResults prepares the values, notifies the adapter and writes
 * them into itemList at the provider's offset.
 */
package app.adapter;

import core.AdapterExtension;
import core.AdapterItem;
import core.ItemUtils;
import itemlist.ItemList;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public final class ItemFilter<Model, Item extends AdapterItem> extends Filter {

    public ItemAdapter<?, Item> adapter;
    /**
     * Null until a non-empty query takes a snapshot, and null again once an empty query has
     * returned it.
     */
    public ArrayList originalItems;

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        FilterResults results = new FilterResults();

        // An empty query with no snapshot leaves results.values null, so publishResults then
        // changes nothing.
        if (originalItems == null && (charSequence == null || charSequence.length() == 0))
            return results;

        ItemAdapter<?, Item> adapter = this.adapter;
        // extensions are visited but take no part in filtering
        if (adapter.positionProvider != null) {
            for (AdapterExtension extension : (Iterable<AdapterExtension>) (Iterable) adapter.positionProvider.extensions.values()) {
            }
        }

        ArrayList originalItems = this.originalItems;
        ItemList itemList = adapter.itemList;
        // The list is copied, so the snapshot keeps its contents when itemList changes later.
        if (originalItems == null) this.originalItems = new ArrayList(itemList.getItems());

        // For a non-empty query, such as "ab", the results carry the list's current items and
        // their size.
        if (charSequence != null && charSequence.length() != 0) {
            ArrayList filteredList = new ArrayList();
            List values = itemList.getItems();
            results.values = values;
            results.count = values.size();

        } else {
            results.values = this.originalItems;
            results.count = this.originalItems.size();
            // Clearing the field means the next non-empty query takes a fresh snapshot.
            this.originalItems = null;
        }
        return results;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Null values come from the early return, so the adapter and list stay as they are.
        if (filterResults.values != null) {

            List values = (List) filterResults.values;
            ItemAdapter<?, Item> adapter = this.adapter;
            if (adapter.sortOnUpdate) {
                ItemUtils.DEFAULT.prepare(values);
            }

            // extensions are visited but take no part in publishing
            if (adapter.positionProvider != null) {
                for (AdapterExtension extension : (Iterable<AdapterExtension>) (Iterable) adapter.positionProvider.extensions.values()) {
                }
            }

            // The adapter is told of the values before they are written into itemList.
            adapter.onItemsChanged((List<Item>) values);

            // Items are inserted at the offset the position provider gives for the anchor
            // position, or at the front without one.
            int sortIndex = adapter.positionProvider != null ? adapter.positionProvider.getItemOffset(adapter.anchorPosition) : 0;
            adapter.itemList.setItems(sortIndex, values);
        }
    }
}
