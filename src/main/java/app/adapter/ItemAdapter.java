/*
 * Builds the adapter's item list from models. setItems copies the incoming items and drops nulls,
 * optionally runs ItemUtils.DEFAULT.prepare on them, inserts them into itemList and then reports
 * them through onItemsChanged. The insertion index comes from the inherited positionProvider,
 * resolved for anchorPosition, or is 0 when no provider is set. setItemSort installs one provider
 * on both the adapter and its ItemList so the two share the same placement rules.
 */
package app.adapter;

import core.AbstractItemAdapter;
import core.AdapterItem;
import core.ItemFactory;
import core.ItemPositionProvider;
import core.ItemUtils;
import itemlist.ItemList;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter<Model, Item extends AdapterItem> extends AbstractItemAdapter<Item> {

    public final ItemFactory<Model, Item> itemFactory;

    public final ItemList itemList;

    /**
     * When true, setItems runs ItemUtils.DEFAULT.prepare on the new items before they are
     * inserted.
     */
    public final boolean sortOnUpdate;

    public ItemAdapter() {
        super();
        itemFactory = (ItemFactory) ItemFactory.DEFAULT;
        itemList = new ItemList<Item>();
        // An anchor of -1 is what positionProvider.getItemOffset receives until another anchor is
        // set.
        anchorPosition = -1;
        sortOnUpdate = true;
        ItemFilter filter = new ItemFilter();
        filter.adapter = this;
    }

    @Override
    public final int getItemCount() {
        return this.itemList.size();
    }

    @Override
    public final Item getItem(int position) {
        return (Item) itemList.get(position);
    }

    /**
     * Each element is cast to AdapterItem, so a foreign type throws ClassCastException. For
     * example, [a, null, b] with no provider becomes [a, b] and goes in at index 0, ahead of any
     * existing items.
     */
    public final void setItems(List items) {
        ArrayList<AdapterItem> newItems = new ArrayList<>(items.size());
        for (Object item : items) {
            AdapterItem newItem = (AdapterItem) item;
            if (newItem == null) {
                continue;
            }
            newItems.add(newItem);
        }

        if (sortOnUpdate) ItemUtils.DEFAULT.prepare(newItems);

        ItemPositionProvider<Item> provider = positionProvider;
        if (provider != null) {
            // The offset is looked up on every call, so a provider set later through setItemSort
            // changes where later batches land.
            itemList.addAll(provider.getItemOffset(anchorPosition), newItems);
        } else {
            itemList.addAll(0, newItems);
        }
        // Only the newly inserted items are reported, not the whole list.
        onItemsChanged((List)newItems);
    }

    public final ItemAdapter setItemSort(ItemPositionProvider provider) {
        ItemList list = this.itemList;
        if (list instanceof ItemList) {
            ((ItemList)list).positionProvider = provider;
        }
        this.positionProvider = provider;
        return this;
    }
}
