/*
 * Empty generic holder class typed by a list item.
 */
package adapter.listener;

import listadapter.ListItem;

public final class ItemHolder<Item extends ListItem> {
}
