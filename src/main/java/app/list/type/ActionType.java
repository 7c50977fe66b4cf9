/*
 * Wraps a non-null ShortcutItem as a list row reporting view type 4.
 */
package app.list.type;

import androidx.annotation.NonNull;

import shortcutmodel.ShortcutItem;

public final class ActionType implements ViewType {

    public final @NonNull ShortcutItem action;

    public ActionType(@NonNull ShortcutItem action) {
        this.action = action;
    }

    @Override
    public int getViewType() {
        return 4;
    }
}
