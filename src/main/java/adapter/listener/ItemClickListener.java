/*
 * Base for list item click callbacks, given the clicked view, position, adapter and item.
 */
package adapter.listener;

import android.view.View;

import listadapter.ItemAdapter;
import listadapter.ListItem;

/**
 * 列表点击事件监听
 */
public abstract class ItemClickListener<Item extends ListItem> implements ItemListener<Item> {
    public abstract void onItemClick(View v, int position, ItemAdapter<Item> adapter, Item item);
}
