package app.list.type;

import androidx.annotation.NonNull;

import downloadmodel.ItemSource;

/**
 * Group view of an ItemSource. ItemDetailType wraps the same source with type 9.
 */
public final class ItemGroupType implements ViewType {

    public final ItemSource source;

    public ItemGroupType(@NonNull ItemSource source) {
        this.source = source;
    }

    @Override
    public int getViewType() {
        return 10;
    }
}
