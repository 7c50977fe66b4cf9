/*
 * Base for list item touch callbacks, given the view, motion event, position, adapter and item,
 * returning a boolean.
 */
package adapter.listener;

import android.view.MotionEvent;
import android.view.View;

import listadapter.ItemAdapter;
import listadapter.ListItem;

/**
 * 列表触摸事件监听
 */
public abstract class ItemTouchListener<Item extends ListItem> implements ItemListener<Item> {
    public abstract boolean onItemTouch(View v, MotionEvent event, int position, ItemAdapter<Item> adapter, Item item);
}
