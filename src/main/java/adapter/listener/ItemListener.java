package adapter.listener;

import listadapter.ListItem;

/**
 * 列表事件监听
 */
public interface ItemListener<Item extends ListItem> {
}
