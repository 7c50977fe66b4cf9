/*
 * List item listener notified when an item is detached.
 */
package adapter.listener;

import listadapter.ListItem;

public abstract class ItemLifecycleListener<Item extends ListItem> implements ItemListener<Item> {

    public abstract void onItemDetach();
}
