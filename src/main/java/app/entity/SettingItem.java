package app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a list that holds several kinds of rows; getItemType tells which kind, and so which
 * layout and binding, the row gets.
 */
public interface SettingItem extends MultiItemEntity {
}
