/*
 * List row of type AD (4). It carries the non-null ShortcutItem passed to its constructor, kept in
 * icon.
 */
package app.listitem;

import androidx.annotation.NonNull;

import shortcutmodel.ShortcutItem;

public final class AdItem implements ListItem{
    @NonNull
    public final ShortcutItem icon;

    public AdItem(@NonNull ShortcutItem s) {
        this.icon = s;
    }

    @Override
    public final int getItemType() {
        return AD;
    }
}
