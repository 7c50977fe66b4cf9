/*
 * Base for list item long-press callbacks, given the view, position, adapter and item, returning a
 * boolean.
 */
package adapter.listener;

import android.view.View;

import listadapter.ItemAdapter;
import listadapter.ListItem;

/**
 * 列表长按事件监听
 */
public abstract class ItemLongClickListener<Item extends ListItem> implements ItemListener<Item> {
    public abstract boolean onItemLongClick(View v, int position, ItemAdapter<Item> adapter, Item item);
}
